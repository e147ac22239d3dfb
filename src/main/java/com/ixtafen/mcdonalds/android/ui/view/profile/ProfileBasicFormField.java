/*
 * Builds one labelled profile form row from a layout: a title, a CustomEditText input, an
 * error-coloured description and, on non-editable rows, a dropdown icon. init applies the XML
 * attributes and wires up the listeners. After that, every text change clears the error state and
 * reports onFormFieldEdited, while taps on a non-editable input or its icon report
 * onFormFieldClicked. Callers mark a row with setInvalid and showDescription, and the next edit
 * undoes both.
 */
package com.ixtafen.mcdonalds.android.ui.view.profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.view.component.CustomEditText;
import com.ixtafen.mcdonalds.android.utility.Utils;

public class ProfileBasicFormField extends RelativeLayout implements View.OnClickListener, CustomEditText.CustomEditTextUpdatedListener, View.OnFocusChangeListener {
    private TextView title, description;
    protected CustomEditText input;
    /**
     * Stays null unless the row is non-editable or a subclass adds an icon, so any code using it
     * must check for null.
     */
    protected ImageView rightIcon;

    /**
     * May be null; each callback below is skipped until setListener is called.
     */
    protected FormFieldListener listener;

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public ProfileBasicFormField(Context context) {
        super(context);
        // With no attributes, the title, hint and description stay empty, the input stays editable
        // and no focus listener is attached.
        init(null);
    }

    public ProfileBasicFormField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ProfileBasicFormField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Runs from the superclass constructors, so an override executes before the subclass's own
     * field initializers.
     */
    protected void init(AttributeSet attrs) {
        int padding = (int) getResources().getDimension(R.dimen.padding_content);
        setPadding(padding, 0, padding, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.view_profile_form_field, this);
        title = (TextView) findViewById(R.id.profile_form_field_title);
        input = (CustomEditText) findViewById(R.id.profile_form_field_input);
        description = (TextView) findViewById(R.id.profile_form_field_description);

        if (attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.ProfileBasicFormField);
            // The indices are positions in the ProfileBasicFormField styleable array: 4 fills the
            // title, 3 the hint and 0 the description.
            title.setText(arr.getString(4));
            input.setHint(arr.getString(3));
            description.setText(arr.getString(0));
            description.setTextColor(ContextCompat.getColor(getContext(), R.color.error_color));

            boolean editablePane = arr.getBoolean(1, true);

            // A non-editable row drops the key listener so typing is ignored, sends input taps to
            // onClick and shows the dropdown icon.
            if (!editablePane) {
                input.setKeyListener(null);
                input.setOnClickListener(this);
                findViewById(R.id.profile_dropdown_stub).setVisibility(VISIBLE);
                rightIcon = (ImageView) findViewById(R.id.profile_form_field_dropdown);
                rightIcon.setVisibility(VISIBLE);
                rightIcon.setOnClickListener(this);
            }

            boolean focusablePane = arr.getBoolean(2, true);

            if (!focusablePane) {
                input.setFocusable(false);
                input.setFocusableInTouchMode(false);
            } else {
                input.setFocusable(true);
                input.setFocusableInTouchMode(true);
                input.setOnFocusChangeListener(this);
            }

            arr.recycle();
        }

        input.addCustomEditTextUpdatedListener(this);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change, including one made by update or by the capitalisation rewrite,
                // clears the error and hides the description.
                input.enableError(false);
                showDescription(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onFormFieldEdited(ProfileBasicFormField.this);
                }
            }
        });
    }

    public void update(String text) {
        // Null or empty text is ignored, so this can fill the field but never clear it.
        if (!TextUtils.isEmpty(text)) {
            input.setText(text);
        }
    }

    public void showDescription(boolean show) {
        // Does nothing when the description text is empty, so a row without one never changes
        // visibility.
        if (!TextUtils.isEmpty(description.getText())) {
            description.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setDescriptionColor(@ColorRes int color) {
        description.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setListener(FormFieldListener listener) {
        this.listener = listener;
    }

    public void setInputType(int inputType) {
        input.setInputType(inputType);
    }

    public void setImeOptions(int imeOption) {
        input.setImeOptions(imeOption);
    }

    public String getText() {
        return input.getText().toString();
    }

    public boolean isInputEmpty() {
        return TextUtils.isEmpty(input.getText());
    }

    public void setInvalid(boolean invalid) {
        input.enableError(invalid);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onFormFieldClicked(this);
        }
    }

    @Override
    public void onCustomEditTextChanged(String text) {
        input.enableError(false);
        showDescription(false);

        // If capitalize mode, modify input text here
        if ((input.getInputType() & InputType.TYPE_TEXT_FLAG_CAP_SENTENCES) == InputType.TYPE_TEXT_FLAG_CAP_SENTENCES && text != null && text.length() > 0) {
            // The listener is detached around the rewrite so setting the capitalised text does not
            // re-enter this method. The caret position read first is restored afterwards.
            input.removeCustomEditTextUpdateListener(this);
            int selectionStart = input.getSelectionStart();
            input.setText(Utils.capitalize(text));
            input.setSelection(selectionStart);
            input.addCustomEditTextUpdatedListener(this);
        }
    }

    @Override
    public void onCustomEditTextPressedEnter() {
        // Pressing enter reports the same onFormFieldEdited callback as a text change.
        if (listener != null) {
            listener.onFormFieldEdited(this);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled rows are drawn at half opacity; the icon is only touched when it exists.
        setAlpha(enabled ? 1F : 0.5F);
        title.setEnabled(enabled);
        input.setEnabled(enabled);
        description.setEnabled(enabled);

        if (rightIcon != null) {
            rightIcon.setEnabled(enabled);
        }
    }

    /**
     * Passes true to setOriginalHint when the input loses focus and false when it gains focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Update the hintView state based on focused state
        if (v instanceof CustomEditText) {
            ((CustomEditText) v).setOriginalHint(!hasFocus);
        }
    }
}
