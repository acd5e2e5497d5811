/*
 * Exercises CRMFormLoans with nine CRMFomPL fields passed in the intent's "model" extra, one for
 * each type code. The @Before builds and shows the activity and looks up its RecyclerView, and the
 * helpers read a row's views by adapter position. One test checks what each row renders, and that
 * picking a date writes the formatted text to both the row and form.objCrm. The other submits an
 * empty form, checks the per-row validation messages, then fills some fields and submits again.
 */
package com.obnolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnolio.Activity.CRMFormLoans;
import com.obnolio.Models.CRMFomPL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class LoanFormTest {
    CRMFormLoans form;
    RecyclerView rows;

    /**
     * Only the label, type code, values and compulsory flag vary, and the label is passed twice.
     * Compulsory "1" means required: the Notes row, built with "0", gets no message on submit.
     */
    private static CRMFomPL field(String name, String type, String values, String compulsory) {
        return new CRMFomPL("1", "3", name, name, type, values, compulsory, "1", "");
    }

    @Before
    public void open() {
        ArrayList<CRMFomPL> model = new ArrayList<>();
        model.add(field("Name", "1", "", "1"));
        model.add(field("Age", "8", "", "1"));
        model.add(field("Income", "9", "", "1"));
        model.add(field("Loan amount", "57", "", "1"));
        model.add(field("Phone", "13", "", "1"));
        model.add(field("Address", "6", "", "1"));
        model.add(field("Notes", "4", "", "0"));
        model.add(field("Start date", "3", "", "1"));
        // The values are comma separated with empty entries. The test expects three spinner items,
        // a "Select Tenure" prompt followed by the two non-empty values, so the empty entries are
        // dropped.
        model.add(field("Tenure", "2", "12 months,,24 months,", "1"));
        Intent intent = new Intent(Screens.app(), CRMFormLoans.class).putExtra("SR", "3")
                .putExtra("CategoryName", "Car loan").putExtra("model", model);
        form = Robolectric.buildActivity(CRMFormLoans.class, intent).setup().visible().get();
        // Idling lets the adapter bind its rows before the helpers read them.
        Screens.idle();
        rows = form.findViewById(R.id.rclrcrmform);
    }

    private View row(int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private int inputType(int position) {
        int type = ((EditText) row(position).findViewById(R.id.txtcolmnvl)).getInputType();
        // The mask keeps the class bits plus the decimal flag and drops the variation bits, so a
        // decimal row compares equal to TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL.
        return type & (InputType.TYPE_MASK_CLASS | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Test
    public void everyFieldTypeRendersItsRow() {
        assertEquals("Car loan", ((TextView) form.findViewById(R.id.heading)).getText().toString());
        assertEquals(9, rows.getAdapter().getItemCount());
        String[] labels = {"Name", "Age", "Income", "Loan amount"};
        int[] types = {InputType.TYPE_CLASS_TEXT, InputType.TYPE_CLASS_NUMBER,
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], text(i, R.id.txtvalue));
            assertEquals(types[i], inputType(i));
        }
        // The Phone, Address and Notes rows show their label as the TextInputLayout hint instead
        // of in txtvalue.
        assertEquals("Phone", ((TextInputLayout) row(4).findViewById(R.id.txtn)).getHint().toString());
        assertEquals("Address", ((TextInputLayout) row(5).findViewById(R.id.txtn)).getHint().toString());
        assertEquals("Notes", ((TextInputLayout) row(6).findViewById(R.id.txtn)).getHint().toString());
        assertEquals("Start date", text(7, R.id.txtvalue));
        assertEquals("Tenure", text(8, R.id.txtclmnnamedropdown));
        AppCompatSpinner tenure = row(8).findViewById(R.id.spnrcolmn);
        assertEquals(3, tenure.getAdapter().getCount());
        assertEquals("Select Tenure", tenure.getSelectedItem().toString());
        assertEquals("24 months", tenure.getAdapter().getItem(2).toString());

        row(7).findViewById(R.id.txtcolmnvl).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 comes out as "Mar" in the dd-MMM-yyyy text
        // checked below.
        picker.updateDate(2026, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("07-Mar-2026", text(7, R.id.txtcolmnvl));
        assertEquals("07-Mar-2026", form.objCrm.get(7).Value);
    }

    private void submit() {
        form.findViewById(R.id.lnrnextclick).performClick();
        Screens.idle();
    }

    private String message(int position) {
        TextView validation = row(position).findViewById(R.id.txtValidation);
        // A hidden validation view counts as no message, whatever text it still holds.
        return validation.getVisibility() == View.VISIBLE ? validation.getText().toString() : "";
    }

    @Test
    public void submitShowsEachMissingFieldsMessage() {
        submit();
        assertEquals("Enter Name", message(0));
        assertEquals("Enter Loan amount", message(3));
        // The phone row checks the country code before the number. With no code the message asks
        // for the code, and once CountryCode is set below, the same row asks for the phone
        // instead.
        assertEquals("Enter Country Code", message(4));
        assertEquals("Enter Address", message(5));
        assertEquals("", message(6));
        assertEquals("Enter Start date", message(7));
        assertEquals("Select Tenure", message(8));

        ((EditText) row(0).findViewById(R.id.txtcolmnvl)).setText("Asha");
        // The code is written straight into the model, and the second submit sees it, so
        // validation reads CountryCode from objCrm rather than from the row's view.
        form.objCrm.get(4).CountryCode = "91";
        ((AppCompatSpinner) row(8).findViewById(R.id.spnrcolmn)).setSelection(1);
        Screens.idle();
        submit();
        assertEquals("", message(0));
        assertEquals("Enter Phone", message(4));
        assertEquals("", message(8));
        assertEquals("12 months", form.objCrm.get(8).Value);
        // The phone row keeps isvalidation set while it still shows a message.
        assertTrue(form.objCrm.get(4).isvalidation);
    }
}
