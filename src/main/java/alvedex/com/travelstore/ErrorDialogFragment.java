/*
 * Builds a one-button AlertDialog whose text is read back from the fragment's arguments; create it
 * through newInstance, which stores the message there, and then show it.
 */
package alvedex.com.travelstore;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Shows a form's error message with an OK button.
 */
public class ErrorDialogFragment extends DialogFragment {

    private static final String MESSAGE = "message";

    public static ErrorDialogFragment newInstance(Context context, String message) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle args = new Bundle();
        // The message goes in the arguments bundle rather than a field because the framework
        // restores arguments when it recreates the fragment, for example after a rotation.
        args.putString(MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString(MESSAGE))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
