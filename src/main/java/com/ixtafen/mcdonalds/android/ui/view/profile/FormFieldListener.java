/*
 * Callbacks a profile form field sends to its owner, each passing the field itself.
 */
package com.ixtafen.mcdonalds.android.ui.view.profile;

public interface FormFieldListener {
    void onActionClicked(ProfileBasicFormField field);

    void onFormFieldClicked(ProfileBasicFormField field);

    void onFormFieldEdited(ProfileBasicFormField field);
}
