package com.garmedex.mediationlayer.utils;

import android.app.Activity;
import android.view.View;

import com.garmedex.mediationlayer.R;

/**
 * The user's consent to personalised ads: the value, whether it was given, and the first-run
 * dialog that asks for it.
 */
public class UserConsent {

    /**
     * Stays false until an answer is stored.
     */
    private boolean userConsent = false;
    /**
     * setUserConsent leaves this unchanged; only a dialog answer or setConsentSetted sets it.
     */
    private boolean consentSetted = false;
    private ConsentDelegate delegate;

    public UserConsent() {
    }

    public UserConsent(ConsentDelegate delegate) {
        this.delegate = delegate;
    }

    public void setDelegate(ConsentDelegate delegate) {
        this.delegate = delegate;
    }

    public boolean isUserConsent() {
        return userConsent;
    }

    public boolean isConsentSetted() {
        return consentSetted;
    }

    public void setConsentSetted(boolean consentSetted) {
        this.consentSetted = consentSetted;
    }

    /**
     * Stores "1" or "0" under "info_consent", where requestWf looks for it.
     */
    public void setUserConsent(boolean userConsent, Activity activity) {
        this.userConsent = userConsent;
        MediationSharedPreferences.storeString("info_consent", userConsent ? "1" : "0", activity);
    }

    /**
     * Asks on the UI thread; either answer is stored, marks consent as given and calls the
     * delegate.
     */
    public void showDialogUserConsent(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final MediationDialog dialog = new MediationDialog(activity);
                // Not cancelable, so the dialog closes only through one of its two buttons, and
                // every close stores an answer.
                dialog.setCancelable(false);
                // show() comes first so the dialog is created before its buttons are looked up.
                dialog.show();
                dialog.findViewById(R.id.okconsent).setOnClickListener(answer(dialog, activity, true));
                dialog.findViewById(R.id.noconsent).setOnClickListener(answer(dialog, activity, false));
            }
        });
    }

    private View.OnClickListener answer(final MediationDialog dialog, final Activity activity, final boolean consent) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setUserConsent(consent, activity);
                setConsentSetted(true);
                // The delegate is null after the no-argument constructor. It always gets true,
                // meaning an answer was given, whatever that answer was.
                if (delegate != null) {
                    delegate.consentSetted(true);
                }
            }
        };
    }

    public interface ConsentDelegate {
        void consentSetted(Boolean consentSetted);
    }
}
