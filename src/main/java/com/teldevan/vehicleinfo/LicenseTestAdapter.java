/*
 * Binds each answered LicenseTestBean into a q_card row for the results screen. A row shows the
 * question, the correct answer and, when they differ, the user's answer, with a correct or wrong
 * icon and the question image when there is one. The list and the context come from the
 * constructor, which takes the results activity.
 */
package com.teldevan.vehicleinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class LicenseTestAdapter extends RecyclerView.Adapter<LicenseTestAdapter.StateViewHolder> {


    private Context context;
    private List<LicenseTestBean> resultsList;

    @Override
    public StateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the list item layout

        View customView = LayoutInflater.from(parent.getContext())

                .inflate(R.layout.q_card, parent, false);

        return new StateViewHolder(customView);
    }

    @Override
    public void onBindViewHolder(StateViewHolder holder, int position) {

       LicenseTestBean licenseTestBean = resultsList.get(position);



        holder.rQuestion.setText(licenseTestBean.getqQuestion());
        holder.rCans.setText(licenseTestBean.getqAnswer());
        holder.rYans.setText(licenseTestBean.getuAnswer());

        // An exact string match marks the answer right, so an empty user answer never matches a
        // non-empty correct one and shows as wrong. Both branches set every visibility because
        // recycled rows keep the last state they were given.
        if (licenseTestBean.getqAnswer().equals(licenseTestBean.getuAnswer())){
            holder.rImage.setImageResource(R.drawable.correct);

            holder.your_answer.setVisibility(View.GONE);
            holder.rYans.setVisibility(View.GONE);
            holder.cAnsText.setVisibility(View.VISIBLE);
            holder.rCans.setVisibility(View.VISIBLE);
        }else {

            holder.rImage.setImageResource(R.drawable.wrong);
            holder.cAnsText.setVisibility(View.VISIBLE);
            holder.rCans.setVisibility(View.VISIBLE);
            holder.your_answer.setVisibility(View.VISIBLE);
            holder.rYans.setVisibility(View.VISIBLE);
        }

        // An empty image URL hides the image view; otherwise Glide loads the image with the
        // results activity as its context.
        if (!licenseTestBean.getqImg().equals("")){
            holder.rQimage.setVisibility(View.VISIBLE);
            Glide.with(context).load(licenseTestBean.getqImg()).into(holder.rQimage);
        }else {
            holder.rQimage.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {

        return resultsList.size();
    }


    class StateViewHolder extends RecyclerView.ViewHolder {

        TextView rQuestion;
        TextView rCans;
        TextView rYans;
        TextView cAnsText;
        ImageView rImage;
        ImageView rQimage;
        LinearLayout qRLay;
        TextView your_answer;

        StateViewHolder(View itemView) {
            super(itemView);

            rQuestion = itemView.findViewById(R.id.r_question);
            rCans = itemView.findViewById(R.id.r_cans);
            rYans = itemView.findViewById(R.id.r_yans);
            cAnsText = itemView.findViewById(R.id.c_ans_text);
            rImage = itemView.findViewById(R.id.r_image);
            rQimage = itemView.findViewById(R.id.r_qimage);
            qRLay = itemView.findViewById(R.id.q_r_lay);
            your_answer = itemView.findViewById(R.id.your_answer);


        }


    }


    /**
     * Stores the given list itself, not a copy; getItemCount reports its current size.
     */
    LicenseTestAdapter(List<LicenseTestBean> resultsList,LicenseTestResults context) {
        this.context = context;
        this.resultsList = resultsList;
    }

}
