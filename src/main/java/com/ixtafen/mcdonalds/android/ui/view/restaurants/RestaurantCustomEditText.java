/*
 * A search text field whose look follows a keyboard flag: showKeyboard and hideKeyboard set
 * mKeyboardShown, and update picks text size and drawables from it on every text change. Typed
 * text goes to every registered listener through onTextChanged, except while clear or
 * setTextSilent hold ignoreTextUpdate. The Enter key fires each listener's enter callback. A touch
 * near the right-hand drawable reaches only listeners that implement the extended interface. While
 * no right drawable is shown, any touch calls focus, which raises the keyboard; unfocus reverses
 * this and restores the hint.
 */
package com.ixtafen.mcdonalds.android.ui.view.restaurants;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixtafen.mcdonalds.R;

import java.util.ArrayList;

public class RestaurantCustomEditText extends AppCompatEditText {

    /**
     * addCustomEditTextUpdatedListener keeps this free of duplicates, and callbacks run in the
     * order the listeners were added.
     */
    private ArrayList<CustomEditTextUpdatedListener> mCustomEditTextUpdatedListeners = new ArrayList<>();
    /**
     * Captured once in init so that unfocus can put back the hint that focus blanks out; it is
     * null if the view had no hint.
     */
    private CharSequence originalHint;
    /**
     * True only during the programmatic setText in clear and setTextSilent, so onTextChanged skips
     * the listeners for those changes but still calls update.
     */
    private boolean ignoreTextUpdate = false;
    /**
     * Tracks only the last showKeyboard or hideKeyboard call, not whether a keyboard is really on
     * screen.
     */
    private boolean mKeyboardShown = false;

    public interface CustomEditTextUpdatedListener{
        void onCustomEditTextChanged(String text);
        void onCustomEditTextPressedEnter();
    }

    public interface CustomEditTextUpdatedExtendedListener extends CustomEditTextUpdatedListener{
        void onCustomEditClearButtonPressed();
    }

    public RestaurantCustomEditText(Context context) {
        super(context);
        init();
    }

    public RestaurantCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RestaurantCustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        originalHint = getHint();
        // The visible-password variation together with the no-suggestions flag asks the keyboard
        // for plain text without suggestions.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right drawable, which the unfocused style leaves out. In that
                // case any touch event focuses the field, and returning false lets the EditText
                // handle the touch as usual.
                if (getCompoundDrawables()[2] == null) {
                    focus();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Touch on the right-hand clear button
                    if (event.getX() > getMeasuredWidth() - getPaddingRight() - getCompoundDrawables()[2].getIntrinsicWidth() * 2) {
                        // The hit area is twice the drawable width, measured inside the right
                        // padding. With width 1000, right padding 20 and a 40-pixel drawable, any
                        // release past x 900 counts.
                        sendClearPressed();
                        // Consuming the release keeps the EditText from handling this touch
                        // itself.
                        return true;
                    }
                }
                return false;
            }
        });
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Only the key-down half of Enter notifies, so one press fires the listeners
                    // once, and consuming it keeps Enter from reaching the EditText.
                    if ((keyCode == KeyEvent.KEYCODE_ENTER)) {
                        updateCustomEditTextPressedListeners();
                        return true;
                    }
                }
                return false;
            }
        });



        update();
        // unfocus runs hideKeyboard and then update again, so a new field starts in the inactive
        // size-14 style with its hint shown.
        unfocus();
    }

    public void clear(){
        ignoreTextUpdate = true;
        setText("");
        ignoreTextUpdate = false;
    }

    /**
     * The keyboard flag selects size 18 with the active magnifier and the cross; otherwise it is
     * size 14 with only the inactive magnifier. Dropping the right drawable is what turns touches
     * into focus calls.
     */
    public void update(){
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.museo_slab700));

        if(mKeyboardShown){
            setTextSize(18);
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.map_search_magnifying_glass_active, 0, R.drawable.cross_button, 0);
        }
        else{
            setTextSize(14);
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.map_search_magnifying_glass_inactive, 0, 0, 0);
        }

        invalidate();
    }

    public void setTextSilent(String newText){
        ignoreTextUpdate = true;
        setText(newText);
        ignoreTextUpdate = false;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        // Listeners receive the whole current text, not just the changed range.
        if(getText()!=null && !ignoreTextUpdate){
            updateCustomEditTextUpdatedListeners(getText().toString());
        }
        update();
    }

    public void focus(){
        // The active drawables are set directly here, because update switches to them only once
        // mKeyboardShown is true, and showKeyboard sets that at the end of this method.
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.map_search_magnifying_glass_active, 0, R.drawable.cross_button, 0);
        setBackgroundResource(R.drawable.map_search_searchbar_active);

        setFocusableInTouchMode(true);
        setClickable(true);
        setEnabled(true);
        requestFocus();
        setCursorVisible(true);
        setHint("");

        showKeyboard();
    }
    public void unfocus(){

        setCompoundDrawablesWithIntrinsicBounds(R.drawable.map_search_magnifying_glass_inactive, 0, 0, 0);
        setBackgroundResource(R.drawable.map_search_searchbar_active);

        clearFocus();
        hideKeyboard();
        if(originalHint != null){
            setHint(originalHint);
        }
        setCursorVisible(false);
        // update runs after hideKeyboard has cleared mKeyboardShown, so the inactive style
        // applies.
        update();
    }

    public void addCustomEditTextUpdatedListener(CustomEditTextUpdatedListener listener){
        // indexOf compares with equals, so an equal listener is not added a second time.
        if(mCustomEditTextUpdatedListeners.indexOf(listener)<0){
            mCustomEditTextUpdatedListeners.add(listener);
        }
    }

    public void removeCustomEditTextUpdatedListener(CustomEditTextUpdatedListener listener){
        int position = mCustomEditTextUpdatedListeners.indexOf(listener);
        if(position>=0) {
            // Removal is by position, so only the first equal entry goes.
            mCustomEditTextUpdatedListeners.remove(position);
        }
    }

    private void updateCustomEditTextUpdatedListeners(String text){
        // The null check matters only if a callback arrives while the superclass constructor is
        // still running, before the list's initializer has run. A listener that adds or removes
        // listeners inside its callback makes this for-each loop throw
        // ConcurrentModificationException.
        if(mCustomEditTextUpdatedListeners != null){
            for(CustomEditTextUpdatedListener customEditTextUpdatedListener : mCustomEditTextUpdatedListeners){
                customEditTextUpdatedListener.onCustomEditTextChanged(text);
            }
        }
    }

    private void updateCustomEditTextPressedListeners(){
        if(mCustomEditTextUpdatedListeners != null){
            for(CustomEditTextUpdatedListener customEditTextUpdatedListener : mCustomEditTextUpdatedListeners){
                customEditTextUpdatedListener.onCustomEditTextPressedEnter();
            }
        }
    }

    /**
     * Notifies only extended listeners and returns whether there was at least one; the touch
     * handler ignores the result.
     */
    private boolean sendClearPressed(){
        boolean extendedListener = false;
        if(mCustomEditTextUpdatedListeners != null){
            for(CustomEditTextUpdatedListener customEditTextUpdatedListener : mCustomEditTextUpdatedListeners){
                if(customEditTextUpdatedListener instanceof CustomEditTextUpdatedExtendedListener){
                    CustomEditTextUpdatedExtendedListener listener = (CustomEditTextUpdatedExtendedListener)customEditTextUpdatedListener;
                    listener.onCustomEditClearButtonPressed();
                    extendedListener = true;
                }
            }
        }
        return extendedListener;
    }

    private void showKeyboard(){
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        // The flag is set whether or not the input method actually shows.
        mKeyboardShown = true;
    }
    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        mKeyboardShown = false;
    }

}
