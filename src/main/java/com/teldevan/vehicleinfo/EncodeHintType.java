package com.teldevan.vehicleinfo;

/**
 * Hints that specify encoding behavior.
 *
 */
public final class EncodeHintType {

  /**
   * Specifies what degree of error correction to use.
   */
  public static final EncodeHintType ERROR_CORRECTION = new EncodeHintType();

  /**
   * Specifies what character encoding to use where applicable.
   */
  public static final EncodeHintType CHARACTER_SET = new EncodeHintType();

    /**
     * The private constructor means only the two constants exist, so hints compare by identity.
     */
    private EncodeHintType() {
    }
}
