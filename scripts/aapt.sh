#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes into the build (androidx.test's monitor
# into the test classes), links the app's resources with theirs (Debian's aapt 1) and writes R.java:
# the app's R with final ids, and one R for each library package that has resources.
# Usage: aapt.sh <aar dir> <R output dir> <resource package out> <framework-res.apk> <classes dir> <test classes dir>
set -euo pipefail
aars=$1 rdir=$2 out=$3 framework=$4 classes=$5 testclasses=$6
top=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$classes" "$testclasses" "$rdir"
args=() pkgs=()
for aar in "$aars"/*.aar; do
  d=${aar%.aar}
  if [[ ! -d $d || $aar -nt $d ]]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    # aapt 1 does not take <id name="x"/>: rewrite it as an id item in the unpacked copy.
    [[ -d $d/res ]] && find "$d/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
    dest=$classes
    [[ $(basename "$d") == monitor ]] && dest=$testclasses
    [[ -f $d/classes.jar ]] && (cd "$dest" && jar xf "$d/classes.jar" && rm -rf META-INF/MANIFEST.MF)
  fi
  [[ -d $d/res ]] || continue
  args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # androidx.cardview keeps the R.java of the first commit.
  [[ $pkg == androidx.cardview ]] || pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[[ -d $top/src/main/assets ]] && assets=(-A "$top/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${args[@]}" \
  -I "$framework" -J "$rdir" --extra-packages "$extra" "${assets[@]}" -F "$out"
