/*
 * Builds an alert dialog with a single name field, titled by titleId and prefilled with planName.
 * Both values are saved with the instance state and restored when the dialog is recreated. The
 * Save and Cancel buttons get no listeners here. A DialogShowListener attached for the show event
 * receives this fragment, the dialog and the builder. The binding is set during dialog creation
 * and cleared in onDestroyView.
 */
package app.timer;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fentaria.multitimer.R;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.PlanNameDialogBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Dialog that asks for a name for a plan.
 */
public class PlanNameDialog extends ViewTrackingFragment {

   public static final int DEFAULT_FLAGS = 0;

   public PlanNameDialogBinding binding = null;
   public int titleId = R.string.app_name;
   public String planName = null;

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      // Nothing is saved, not even the superclass state, while no binding exists, for example
      // after onDestroyView.
      if (binding == null) {
         return;
      }
      super.onSaveInstanceState(outState);
      outState.putInt("titleId", titleId);
      outState.putString("planName", planName);
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      // Saved values replace the fields, so a recreated dialog keeps its title and the name it was
      // given.
      if (savedInstanceState != null) {
         titleId = savedInstanceState.getInt("titleId");
         planName = savedInstanceState.getString("planName");
      }

      final View view = LayoutInflater.from(requireContext()).inflate(R.layout.plan_name_dialog, null, false);
      // missingId follows each lookup, so the exception names the first view absent from the
      // layout.
      int missingId = R.id.nameLayout;
      final TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.nameLayout);
      if (nameLayout != null) {
         missingId = R.id.planName;
         final TextView nameView = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.planName);
         if (nameView != null) {
            final FrameLayout root = (FrameLayout) view;
            this.binding = new PlanNameDialogBinding(root, nameLayout, nameView, 16, 0);
            nameView.setText(planName);
            final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(titleId);
            builder.setView(root);
            builder.setPositiveButton(R.string.buttonSave, null);
            builder.setNegativeButton(R.string.buttonCancel, null);
            final AlertDialog dialog = createDialog(builder, root, titleId, savedInstanceState);
            dialog.setOnShowListener(new DialogShowListener(this, dialog, builder, 0));
            return dialog;
         }
      }
      final String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      this.binding = null;
   }
}
