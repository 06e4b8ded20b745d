package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.ui.AlertParams;
import app.ui.AppDialog;

/**
 * Not Google code despite its package: the app's alert dialog builder, that is
 * androidx.appcompat.app.AlertDialog.Builder under its shrunk name (t = setTitle, p = setMessage,
 * s / q / r = positive / negative / neutral button, u = setView, l = create; field u = the
 * builder's AlertParams). Callers use the Builder's own names too. It builds an
 * {@link AppDialog}, a real AlertDialog, as Builder.create does.
 */
public class go0 {
    public final AlertParams u;

    public go0(Context context) {
        u = new AlertParams(context);
    }

    public go0 t(int titleId) {
        u.title = u.a.getText(titleId);
        return this;
    }

    /**
     * A Builder setter whose constant argument the shrinker removed; what it set is not known, so
     * it changes nothing.
     */
    public go0 o() {
        return this;
    }

    public go0 p(int messageId) {
        u.message = u.a.getText(messageId);
        return this;
    }

    public go0 s(int textId, DialogInterface.OnClickListener listener) {
        u.positiveButtonText = u.a.getText(textId);
        u.positiveButtonListener = listener;
        return this;
    }

    public go0 q(int textId, DialogInterface.OnClickListener listener) {
        u.negativeButtonText = u.a.getText(textId);
        u.negativeButtonListener = listener;
        return this;
    }

    public go0 r(int textId, DialogInterface.OnClickListener listener) {
        u.neutralButtonText = u.a.getText(textId);
        u.neutralButtonListener = listener;
        return this;
    }

    public go0 u(View view) {
        u.view = view;
        return this;
    }

    /**
     * Builder.create: every create() goes through here, so a subclass that overrides l() sees
     * both.
     */
    public AppDialog l() {
        final AppDialog dialog = new AppDialog(u.a);
        u.apply(dialog);
        dialog.setCancelable(u.cancelable);
        if (u.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }

    public go0 setMessage(int messageId) {
        return p(messageId);
    }

    public go0 setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return s(textId, listener);
    }

    public go0 setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return q(textId, listener);
    }

    public go0 setView(View view) {
        return u(view);
    }

    public go0 setCustomView(View view) {
        return u(view);
    }

    public AppDialog create() {
        return l();
    }
}
