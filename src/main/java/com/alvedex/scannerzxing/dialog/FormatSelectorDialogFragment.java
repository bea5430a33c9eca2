/*
 * Shows a multi-choice dialog with one row per barcode format in ZXingScannerView.ALL_FORMATS,
 * checks the rows whose positions are in the selected list, and hands the edited list to a
 * listener when OK is pressed. newInstance stores a copy of the positions and the listener. Each
 * checkbox click then edits that copy directly. Cancel closes the dialog without calling the
 * listener.
 */
package com.alvedex.scannerzxing.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import me.dm7.barcodescanner.zxing.sample.R;

public class FormatSelectorDialogFragment extends DialogFragment {
    private ArrayList<Integer> mSelectedIndices;
    private FormatSelectorDialogListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The selection list and the listener are held only in fields and never written to a
        // Bundle, so the instance is retained to keep them across configuration changes.
        setRetainInstance(true);
    }

    public static FormatSelectorDialogFragment newInstance(FormatSelectorDialogListener listener, ArrayList<Integer> selectedIndices) {
        FormatSelectorDialogFragment fragment = new FormatSelectorDialogFragment();
        if (selectedIndices == null) {
            selectedIndices = new ArrayList<>();
        }
        // The list is copied so that checkbox edits do not change the caller's list; a null
        // argument means no format starts checked.
        fragment.mSelectedIndices = new ArrayList<>(selectedIndices);
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If the fields were lost, for example after the process was recreated, there is nothing
        // to show, so the fragment stops acting as a dialog (no dialog is set up) and removes
        // itself.
        if (mSelectedIndices == null || mListener == null) {
            setShowsDialog(false);
            dismiss();
            return null;
        }
        // Selected indices are positions in the iteration order of ALL_FORMATS, so index 0 is the
        // first format that the loop visits.
        String[] formats = new String[ZXingScannerView.ALL_FORMATS.size()];
        boolean[] checkedItems = new boolean[ZXingScannerView.ALL_FORMATS.size()];
        int i = 0;
        for(BarcodeFormat format : ZXingScannerView.ALL_FORMATS) {
            formats[i] = format.toString();
            checkedItems[i] = mSelectedIndices.contains(i);
            i++;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.choose_formats)
               .setMultiChoiceItems(formats, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                       if (isChecked) {
                           mSelectedIndices.add(which);
                       } else if (mSelectedIndices.contains(which)) {
                           // The value is removed through its position, because remove(which)
                           // would use the int overload and remove by position: with the list [0,
                           // 3] and which = 3, indexOf gives 1, which removes the 3, while
                           // remove(3) would throw.
                           mSelectedIndices.remove(mSelectedIndices.indexOf(which));
                       }
                   }
               }).setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       if (mListener != null) {
                           // The fragment's own list is passed, not a copy.
                           mListener.onFormatsSaved(mSelectedIndices);
                       }
                   }
               }).setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                   // Toggles made before Cancel stay in mSelectedIndices; only the callback is
                   // skipped.
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       //do nothing
                   }
               });

        return builder.create();
    }

    public static interface FormatSelectorDialogListener {
        public void onFormatsSaved(ArrayList<Integer> selectedIndices);
    }
}
