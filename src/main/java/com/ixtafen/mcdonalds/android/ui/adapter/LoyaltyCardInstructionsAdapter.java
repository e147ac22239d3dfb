/*
 * Renders numbered loyalty-card instruction steps in an expandable list and animates a row
 * indicator on expand and collapse. getView binds each Step's title and body and shows its 1-based
 * position in a CircledText. That number's background cycles through a fixed five-color palette.
 * Through OnItemExpandCollapseListener, onExpand and onCollapse find the indicator in the item's
 * parent and rotate it by 180 degrees over TIME milliseconds.
 */
package com.ixtafen.mcdonalds.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.managers.LoyaltyCardInstructionsManager;
import com.ixtafen.mcdonalds.android.ui.view.component.CircledText;
import com.ixtafen.mcdonalds.android.ui.view.expandablelistview.AbstractSlideExpandableListAdapter;

import java.util.List;

public class LoyaltyCardInstructionsAdapter extends ArrayAdapter<LoyaltyCardInstructionsManager.Step> implements AbstractSlideExpandableListAdapter.OnItemExpandCollapseListener {

    /**
     * Palette for the step-number background, indexed by position modulo its length. With five
     * entries, position 7 gets colors[7 % 5] = colors[2].
     */
    private int[] colors = new int[]{0xffe06ba9, 0xff73b9d9, 0xffe16e6b, 0xfff5be5c, 0xff8fc673};

    /**
     * Duration in milliseconds of each indicator rotation.
     */
    public static final long TIME = 250L;

    public LoyaltyCardInstructionsAdapter(Context context, List<LoyaltyCardInstructionsManager.Step> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    public LoyaltyCardInstructionsAdapter(Context context, LoyaltyCardInstructionsManager.Step[] objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Assigned in both constructors from the given context.
     */
    private LayoutInflater mInflater;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            final View view = mInflater.inflate(R.layout.view_loyalty_instructions_item, parent, false);
            // The cast requires the layout root to be a LinearLayout. The holder is cached in the
            // tag so recycled rows skip the child lookups.
            vh = ViewHolder.create((LinearLayout) view);
            view.setTag(vh);

        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        LoyaltyCardInstructionsManager.Step item = getItem(position);
        vh.loyaltyInstructionsStepBody.setText(item.getBody());
        vh.loyaltyInstructionsStepTitle.setText(item.getTitle());
        // Positions are 0-based, so the step at position 0 is labelled "1".
        vh.loyaltyInstructionsHeaderNumber.setText(String.valueOf(position + 1));
        vh.loyaltyInstructionsHeaderNumber.setBackgroundColor(colors[position % colors.length]);

        // Returns the holder's root, which is either the newly inflated view or the recycled
        // convertView the holder came from.
        return vh.rootView;
    }

    @Override
    public void onExpand(View itemView, int position) {
        // Searches for the indicator from the item's parent rather than from the item itself. If
        // no view with that id is found, no animation starts.
        final ViewGroup parent = ((ViewGroup) itemView.getParent());
        View v = parent.findViewById(R.id.loyalty_instructions_indicator);
        if (v != null) {
            v.startAnimation(new IndicatorAnimation(true));
        }
    }

    @Override
    public void onCollapse(View itemView, int position) {
        final ViewGroup parent = ((ViewGroup) itemView.getParent());
        View v = parent.findViewById(R.id.loyalty_instructions_indicator);
        if (v != null) {
            v.startAnimation(new IndicatorAnimation(false));
        }
    }

    /**
     * Rotates about the view's center: expanding turns 0 to 180 degrees and collapsing turns 180
     * back to 0. setFillAfter keeps the final angle once the animation ends, so the indicator
     * stays in its new orientation.
     */
    private class IndicatorAnimation extends RotateAnimation {
        private static final float UP = 0f;
        private static final float DOWN = 180f;


        public IndicatorAnimation(boolean state) {
            super(state ? UP : DOWN, state ? DOWN : UP, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            setFillAfter(true);
            setDuration(TIME);
        }

    }

    /**
     * Immutable set of a row's child views, built once per inflated row by create.
     */
    private static class ViewHolder {

        public final LinearLayout rootView;

        public final TextView loyaltyInstructionsStepTitle;

        public final TextView loyaltyInstructionsStepBody;

        public final View loyaltyInstructionsIndicator;

        public final CircledText loyaltyInstructionsHeaderNumber;

        private ViewHolder(LinearLayout rootView, TextView loyaltyInstructionsStepTitle,
                           TextView loyaltyInstructionsStepBody, View loyaltyInstructionsIndicator, CircledText loyaltyInstructionsHeaderNumber) {
            this.rootView = rootView;
            this.loyaltyInstructionsStepTitle = loyaltyInstructionsStepTitle;
            this.loyaltyInstructionsStepBody = loyaltyInstructionsStepBody;
            this.loyaltyInstructionsIndicator = loyaltyInstructionsIndicator;
            this.loyaltyInstructionsHeaderNumber = loyaltyInstructionsHeaderNumber;
        }

        public static ViewHolder create(LinearLayout rootView) {
            TextView loyaltyInstructionsStepTitle = (TextView) rootView.findViewById(R.id.loyalty_instructions_step_title);
            TextView loyaltyInstructionsStepBody = (TextView) rootView.findViewById(R.id.loyalty_instructions_step_body_text);
            View loyaltyInstructionsIndicator = rootView.findViewById(R.id.loyalty_instructions_indicator);
            CircledText loyaltyInstructionsHeaderNumber = (CircledText) rootView.findViewById(R.id.loyalty_instructions_header_number);
            return new ViewHolder(rootView, loyaltyInstructionsStepTitle, loyaltyInstructionsStepBody, loyaltyInstructionsIndicator, loyaltyInstructionsHeaderNumber);

        }
    }
}
