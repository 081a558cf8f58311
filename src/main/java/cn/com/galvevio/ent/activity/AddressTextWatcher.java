/*
 * Watches the detail-address field after every edit and toggles the dialog's next button. Only
 * afterTextChanged does any work; the other two callbacks are empty.
 */
package cn.com.galvevio.ent.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * Keeps the address dialog's next button enabled only while the detail address holds text.
 */
class AddressTextWatcher implements TextWatcher {
    final EventDetailsActivity activity;
    final Button nextButton;

    AddressTextWatcher(EventDetailsActivity activity, Button nextButton) {
        this.activity = activity;
        this.nextButton = nextButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first means that input of only spaces, such as "   ", leaves the button
        // disabled.
        nextButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
