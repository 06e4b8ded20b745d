/*
 * Routes a list item click to one of two owners chosen by mode. Mode 0 passes the position to an
 * AlertParams click listener along with the Actions dialog; any other mode moves a SpinnerPopup's
 * selection and then closes that popup.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.widget.SpinnerPopup;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
        public final int mode;
        public final Object owner;
        public final Object dialog;

        @Override // android.widget.AdapterView$OnItemClickListener
        public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
            switch (this.mode) {
                case 0:
                    // In mode 0, owner must be an AlertParams and dialog an Actions, or these
                    // casts throw ClassCastException.
                    AlertParams alertParams = (AlertParams) this.owner;
                    alertParams.onClickListener.onClick(((Actions) this.dialog).dialog, position);
                    // A single-choice list keeps the dialog showing after the listener runs; any
                    // other list dismisses it.
                    if (!alertParams.singleChoice) {
                        ((Actions) this.dialog).dialog.dismiss();
                        break;
                    }
                    break;
                default:
                    SpinnerPopup popup = (SpinnerPopup) this.owner;
                    popup.spinner.setSelection(position);
                    AdapterView listView = popup.spinner;
                    // performItemClick runs only when the spinner has its own item listener, and
                    // the id comes from the popup's adapter for the same position.
                    if (listView.getOnItemClickListener() != null) {
                        listView.performItemClick(view, position, popup.adapter.getItemId(position));
                    }
                    popup.dismiss();
                    break;
            }
        }

        public DialogItemClickListener(Object owner, int mode, Object dialog) {
            this.mode = mode;
            this.owner = owner;
            this.dialog = dialog;
        }
    }
