/*
 * A submit button built from an inflated layout with a title and two stacked icons, toggled
 * between an initial and a finished look by setValidate. The texts and icons for both looks are
 * read once in init from the ButtonSubmit XML attributes. The stateSubmit flag records which look
 * is showing. Each setValidate call swaps the background, the title text and the visible icon,
 * then flips the flag. When a validate listener is set, it runs one second after either
 * transition.
 */
package com.ixtafen.mcdonalds.android.ui.view.component;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;

public class ButtonSubmit extends LinearLayout implements View.OnClickListener {

    private View view;
    private TextView title;
    private ImageView checkmark;
    private ImageView checkmarkFinish;

    private String textFinish;
    private String textInit;
    private int icoInit;
    private int icoFinish;

    /**
     * True after a switch to the finished look and false in the initial one; reset and
     * isStateSubmit read it.
     */
    boolean stateSubmit = false;

    private OnValidateListener onValidateListener;

    public ButtonSubmit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ButtonSubmit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        LayoutInflater.from(context).inflate(R.layout.view_button_submit, this, true);
        view = findViewById(R.id.submit_view);
        title = findViewById(R.id.submit_text);
        checkmark = findViewById(R.id.submit_image);
        checkmarkFinish = findViewById(R.id.submit_image_finish);

        // A missing attribute yields a null string or an icon id of 0.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ButtonSubmit);

        title.setText(arr.getString(R.styleable.ButtonSubmit_textSubmit));
        textFinish = arr.getString(R.styleable.ButtonSubmit_textFinish);
        textInit = arr.getString(R.styleable.ButtonSubmit_textSubmit);
        icoInit = arr.getResourceId(R.styleable.ButtonSubmit_icoSubmit, 0);
        icoFinish = arr.getResourceId(R.styleable.ButtonSubmit_icoFinish, 0);

        checkmark.setImageResource(icoInit);

        // Recycling must come after the last read, because the TypedArray goes back to a shared
        // pool.
        arr.recycle();
    }

    public void setValidate(){
        if(!stateSubmit) {
            setEnabled(true);

            view.setBackgroundResource(R.drawable.button_submit);
            // The cast requires the button_submit drawable to be a TransitionDrawable;
            // startTransition(500) fades from its first layer to its second over 500 ms.
            TransitionDrawable drawable = (TransitionDrawable) view.getBackground();
            drawable.startTransition(500);

            ObjectAnimator.ofFloat(title, "alpha", 1f, .5f, 0f).setDuration(250).start();
            title.setText(textFinish);
            ObjectAnimator.ofFloat(title, "alpha", 0f, .5f, 1f).setDuration(250).start();

            checkmarkFinish.setImageResource(icoFinish);
            AnimatorSet animatorSet = new AnimatorSet();
            // setDuration on the set applies 250 ms to each child, so the old icon fades out and
            // the new one then fades in, about 500 ms in all.
            animatorSet.playSequentially(
                    ObjectAnimator.ofFloat(checkmark, "alpha", 1f, .5f, 0f),
                    ObjectAnimator.ofFloat(checkmarkFinish, "alpha", 0f, .5f, 1f)
            );
            animatorSet.setDuration(250).start();

            AnimatorSet animatorSetScale = new AnimatorSet();
            // The same two-step order on scaleX makes the icon seem to flip around its vertical
            // axis.
            animatorSetScale.playSequentially(
                    ObjectAnimator.ofFloat(checkmark, "scaleX", 1f, 0f),
                    ObjectAnimator.ofFloat(checkmarkFinish, "scaleX", 0f, 1f)
            );
            animatorSetScale.setDuration(250).start();

            stateSubmit = true;

            if(onValidateListener != null){
                // The Handler binds to the calling thread's Looper, so this must run on a thread
                // that has one. The 1000 ms delay outlasts the roughly 500 ms icon animations.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        onValidateListener.OnValidateFinished();
                    }
                }, 1000);
            }
        }else{
            // The reverse path mirrors the forward one with the icons swapped, and sets the
            // selector background directly with no transition.
            view.setBackgroundResource(R.drawable.button_submit_selector);

            ObjectAnimator.ofFloat(title, "alpha", 1f, .5f, 0f).setDuration(250).start();
            title.setText(textInit);
            ObjectAnimator.ofFloat(title, "alpha", 0f, .5f, 1f).setDuration(250).start();

            checkmarkFinish.setImageResource(-1);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(
                    ObjectAnimator.ofFloat(checkmarkFinish, "alpha", 1f, .5f, 0f),
                    ObjectAnimator.ofFloat(checkmark, "alpha", 0f, .5f, 1f)
            );
            animatorSet.setDuration(250).start();

            AnimatorSet animatorSetScale = new AnimatorSet();
            animatorSetScale.playSequentially(
                    ObjectAnimator.ofFloat(checkmarkFinish, "scaleX", 1f, 0f),
                    ObjectAnimator.ofFloat(checkmark, "scaleX", 0f, 1f)
            );
            animatorSetScale.setDuration(250).start();

            setEnabled(false);

            if(onValidateListener != null){
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        onValidateListener.OnValidateFinished();
                    }
                }, 1000);
            }
            // The callback fires a second later, so in both branches it sees the flag already
            // flipped.
            stateSubmit = false;
        }
    }

    public void reset(){
        // Only a button showing the finished look is sent back through setValidate.
        if(stateSubmit) {
            stateSubmit = true;
            setValidate();
        }
    }

    /**
     * Puts the background on the inner submit view rather than on this container.
     */
    public void setBackgroundResource(int background){
        view.setBackgroundResource(background);
    }

    public void setOnValidateListener(MDCallback.SuccessException error){

    }

    @Override
    public void onClick(View view) {

    }

    public OnValidateListener getOnValidateListener() {
        return onValidateListener;
    }

    public void setOnValidateListener(OnValidateListener onValidateListener) {
        this.onValidateListener = onValidateListener;
    }

    public interface OnValidateListener{
        void OnValidateFinished();
    }

    public boolean isStateSubmit() {
        return stateSubmit;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        title.setEnabled(enabled);
        view.setEnabled(enabled);
        checkmark.setEnabled(enabled);
    }
}
