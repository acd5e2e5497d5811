/*
 * Renders a dynamic loan CRM form as a RecyclerView, picking one of eight row layouts from each
 * CRMFomPL's FieldType code and filling it with the field's label, current Value and validation
 * message. Every row writes user input straight back into the models: text rows through a
 * TextWatcher, dropdown rows through the spinner's selection listener, and date rows through a
 * picker dialog. A picker sets its formatted result as the field's text, and the row's watcher
 * then stores that text. Each write goes to telpl and to objCrmForm.objCrm at the row's index,
 * which the listeners read from a position TextView in the row when the event fires. Pickers start
 * at the current clock and format their result through CommonMethods.convertDatetimeFor.
 */
package com.obnolio.Adapter;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.obnolio.Activity.CRMFormLoans;
import com.obnolio.Common.CommonMethods;
import com.obnolio.Models.CRMFomPL;
import com.obnolio.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Binds one editable form row per CRMFomPL in telpl. Each row's edits are written back into telpl
 * and, at the same index, into objCrmForm.objCrm, so both lists must stay index-aligned.
 */
public class EditTasksCRMFormAdapter extends RecyclerView.Adapter<EditTasksCRMFormAdapter.MainViewHolder> {
    /**
     * Used to inflate row layouts, to build the dropdown's ArrayAdapter and to open the date and
     * time picker dialogs.
     */
    Context context;
    /**
     * Rows in display order. getItemViewType reads each FieldType, binding reads the label, Value
     * and validation fields, and the listeners write Value back.
     */
    ArrayList<CRMFomPL> telpl;

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder. They are
     * separate from the FieldType strings. For example, FieldType "3" maps to dateVal (4), not to
     * DropdownVal (3), and FieldType "4" maps to textareaVal (6).
     */
    private  final int textboxVal=1;
    private  final int MobileVal=13;
    private final int DropdownVal=3;
    private final int textareaVal=6;
    private final int dateVal=4;
    private final int amountVal=57;
    private final int NumericVal=8;
    private final int DecimalVal=9;
    /**
     * Owning screen. Its objCrm list receives the same Value writes as telpl, and its
     * SelectCountryCode handles taps on a mobile row's country code.
     */
    CRMFormLoans objCrmForm;
    /**
     * Keeps the caller's list and screen references rather than copies, so edits made in the rows
     * are visible to the caller through the same objects.
     */
    public EditTasksCRMFormAdapter(Context context, ArrayList<CRMFomPL> telpl, CRMFormLoans objCrmForm) {
        this.context = context;
        this.telpl = telpl;
        this.objCrmForm=objCrmForm;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each case inflates its own layout with attachToRoot false, because RecyclerView attaches
        // the row itself. Every value that getItemViewType returns has a case here.
        switch (viewType) {
            case textboxVal:
                return new TextBoxViewHolder(LayoutInflater.from(context).inflate(R.layout.tasksaddcrmformtextbox, parent, false));
            case NumericVal:
                return new TextBoxNumericViewHolder(LayoutInflater.from(context).inflate(R.layout.tasksaddcrmformtextnumeric, parent, false));
            case DecimalVal:
                return new TextBoxDecimalViewHolder(LayoutInflater.from(context).inflate(R.layout.tasksaddcrmformtextdecimal, parent, false));
            case MobileVal:
                return new MobileViewHolder(LayoutInflater.from(context).inflate(R.layout.tasksaddcrmformmobile, parent, false));
            case textareaVal:
                return new TextAreaViewHolder(LayoutInflater.from(context).inflate(R.layout.tasksaddcrmformtextarea, parent, false));
            case DropdownVal:
                return new DropDownViewHolder(LayoutInflater.from(context).inflate(R.layout.tasksaddcrmformdropdown, parent, false));
            case dateVal:
                return new DateViewHolder(LayoutInflater.from(context).inflate(R.layout.tasksaddcrmformdate, parent, false));
            case amountVal:
                return new AmountBoxViewHolder(LayoutInflater.from(context).inflate(R.layout.taskaddcrmformamount, parent, false));

        }
        // Reached only for a view type that getItemViewType does not produce.
        return null;
    }

    /**
     * Used by setdate, setTimeCustom and setTimeCustomTime to reformat picked values. isNumeric is
     * called statically and does not go through this instance.
     */
    CommonMethods objCm=new CommonMethods();
    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // The model is read once here to fill the row. Later writes look the model up again by the
        // stored position, not through this captured reference.
        final CRMFomPL pl = telpl.get(position);
        if (holder.getItemViewType()==textboxVal) {
            final TextBoxViewHolder gmailVH = (TextBoxViewHolder) holder;
            // The adapter position is written into the row as text. Listeners parse it back when
            // they fire, so a recycled holder writes to the index of the row it currently shows.
            gmailVH.txtposition.setText(position+"");
            gmailVH.txtvalue.setText(pl.FieldName);
            gmailVH.txtcolmnvl.setText(pl.Value);
            // The message is hidden with GONE in the else branch, so a recycled row never keeps a
            // message left over from an earlier field.
            if
            (pl.isvalidation) {
                gmailVH.txtValidation.setVisibility(View.VISIBLE);
                gmailVH.txtValidation.setText(pl.Validationmsg);
            } else {
                gmailVH.txtValidation.setVisibility(View.GONE);
            }

            // Added after the initial setText, so filling the field during this bind does not
            // trigger this watcher. Only later edits or programmatic text changes reach it.
            gmailVH.txtcolmnvl.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Any exception thrown while parsing the position or writing to either list is
                    // caught and ignored, so the edit stays on screen without being stored.
                    try {
                        String posval=gmailVH.txtposition.getText().toString();
                        // Non-numeric position text skips both writes.
                        if(CommonMethods.isNumeric(posval)) {
                            int pos = Integer.parseInt(posval);
                            if (telpl.size()>=pos) {
                                // The same edited string goes into telpl and into
                                // objCrmForm.objCrm at the same index. The two lists are expected
                                // to describe the same rows in the same order.
                                telpl.get(pos).Value = gmailVH.txtcolmnvl.getText().toString();
                            }
                            // The second write uses its own size check, so it can happen even when
                            // the telpl write did not.
                            if (objCrmForm.objCrm.size()>=pos) {
                                objCrmForm.objCrm.get(pos).Value = gmailVH.txtcolmnvl.getText().toString();
                            }
                        }
                    }
                    catch (Exception e){

                    }
                }
            });

        }
        else if (holder.getItemViewType()==NumericVal) {
            // Binds the same way as the plain text row: label, value, validation and a watcher
            // that stores edits in both lists. Only the inflated layout differs.
            final TextBoxNumericViewHolder gmailVH = (TextBoxNumericViewHolder) holder;
            gmailVH.txtposition.setText(position+"");
            gmailVH.txtvalue.setText(pl.FieldName);
            gmailVH.txtcolmnvl.setText(pl.Value);
            if(pl.isvalidation){
                gmailVH.txtValidation.setVisibility(View.VISIBLE);
                gmailVH.txtValidation.setText(pl.Validationmsg);
            }
            else {
                gmailVH.txtValidation.setVisibility(View.GONE);
            }

            gmailVH.txtcolmnvl.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        String posval=gmailVH.txtposition.getText().toString();
                        if(CommonMethods.isNumeric(posval)) {
                            int pos = Integer.parseInt(posval);
                            if (telpl.size()>=pos) {
                                telpl.get(pos).Value = gmailVH.txtcolmnvl.getText().toString();
                            }
                            if (objCrmForm.objCrm.size()>=pos) {
                                objCrmForm.objCrm.get(pos).Value = gmailVH.txtcolmnvl.getText().toString();
                            }
                        }
                    }
                    catch (Exception e){

                    }
                }
            });

        }
        else if (holder.getItemViewType()==DecimalVal) {
            // Decimal rows bind the same way as the plain text row, using their own layout.
            final TextBoxDecimalViewHolder gmailVH = (TextBoxDecimalViewHolder) holder;
            gmailVH.txtposition.setText(position+"");
            gmailVH.txtvalue.setText(pl.FieldName);
            gmailVH.txtcolmnvl.setText(pl.Value);
            if(pl.isvalidation){
                gmailVH.txtValidation.setVisibility(View.VISIBLE);
                gmailVH.txtValidation.setText(pl.Validationmsg);
            }
            else {
                gmailVH.txtValidation.setVisibility(View.GONE);
            }

            gmailVH.txtcolmnvl.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        String posval=gmailVH.txtposition.getText().toString();
                        if(CommonMethods.isNumeric(posval)) {
                            int pos = Integer.parseInt(posval);
                            if (telpl.size()>=pos) {
                                telpl.get(pos).Value = gmailVH.txtcolmnvl.getText().toString();
                            }
                            if (objCrmForm.objCrm.size()>=pos) {
                                objCrmForm.objCrm.get(pos).Value = gmailVH.txtcolmnvl.getText().toString();
                            }
                        }
                    }
                    catch (Exception e){

                    }
                }
            });
        }
        else if (holder.getItemViewType()==amountVal) {
            // Amount rows bind the same way as the plain text row, using their own layout.
            final AmountBoxViewHolder gmailVH = (AmountBoxViewHolder) holder;
            gmailVH.txtposition.setText(position+"");
            gmailVH.txtvalue.setText(pl.FieldName);
            gmailVH.txtcolmnvl.setText(pl.Value);
            if(pl.isvalidation){
                gmailVH.txtValidation.setVisibility(View.VISIBLE);
                gmailVH.txtValidation.setText(pl.Validationmsg);
            }
            else {
                gmailVH.txtValidation.setVisibility(View.GONE);
            }

            gmailVH.txtcolmnvl.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        String posval=gmailVH.txtposition.getText().toString();
                        if(CommonMethods.isNumeric(posval)) {
                            int pos = Integer.parseInt(posval);
                            if (telpl.size()>=pos) {
                                telpl.get(pos).Value = gmailVH.txtcolmnvl.getText().toString();
                            }
                            if (objCrmForm.objCrm.size()>=pos) {
                                objCrmForm.objCrm.get(pos).Value = gmailVH.txtcolmnvl.getText().toString();
                            }
                        }
                    }
                    catch (Exception e){

                    }
                }
            });
        }

        else if (holder.getItemViewType()==dateVal) {
            // Date rows show the value in an EditText that opens a picker when tapped. The
            // picker's result reaches the models through the watcher added below.
            final DateViewHolder gmailVH = (DateViewHolder) holder;
            gmailVH.txtposition.setText(position+"");
            gmailVH.txtvalue.setText(pl.FieldName);
            gmailVH.txtcolmnvl.setText(pl.Value);
            if(pl.isvalidation){
                gmailVH.txtValidation.setVisibility(View.VISIBLE);
                gmailVH.txtValidation.setText(pl.Validationmsg);
            }
            else {
                gmailVH.txtValidation.setVisibility(View.GONE);
            }
            // Chooses the dialog by the row's FieldType at tap time. "2" opens a date picker
            // followed by a time picker, "5" opens a time picker alone, and any other type opens a
            // date picker alone.
            gmailVH.txtcolmnvl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String posval=gmailVH.txtposition.getText().toString();
                    if(CommonMethods.isNumeric(posval)) {
                        int pos = Integer.parseInt(posval);
                        if (telpl.size()>=pos) {
                            // FieldType is compared with equals on the model's value, so the
                            // string must not be null here.
                            if (telpl.get(pos).FieldType.equals("2")) {
                                setdateCustom(gmailVH.txtcolmnvl);
                            } else if (telpl.get(pos).FieldType.equals("5")) {
                                setTimeCustomTime(gmailVH.txtcolmnvl);
                            } else {
                                setdate(gmailVH.txtcolmnvl);

                            }
                        }
                    }
                }
            });
            // Picker methods set the formatted text on this same EditText. That change fires this
            // watcher, which stores the text in both lists just as typing would.
            gmailVH.txtcolmnvl.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        // Logs a fixed tag on every change and does not record the value itself.
                        Log.d("Checkingdatetimeval","Checkingdatetimeval: ");
                        String posval=gmailVH.txtposition.getText().toString();
                        if(CommonMethods.isNumeric(posval)) {
                            int pos = Integer.parseInt(posval);
                            if (telpl.size()>=pos) {
                                telpl.get(pos).Value = gmailVH.txtcolmnvl.getText().toString();
                            }
                            if (objCrmForm.objCrm.size()>=pos) {
                                objCrmForm.objCrm.get(pos).Value = gmailVH.txtcolmnvl.getText().toString();
                            }
                        }

                    }
                    catch (Exception e){

                    }
                }
            });

        }
        else if (holder.getItemViewType()==MobileVal) {
            // Mobile rows put the field name as the hint of the TextInputLayout txtn instead of in
            // a label TextView.
            final MobileViewHolder gmailVH = (MobileViewHolder) holder;
            gmailVH.txtposition.setText(position+"");
            gmailVH.txtn.setHint(pl.FieldName);
            gmailVH.txtcolmnvl.setText(pl.Value);
            // The country code comes from the model. It only changes when objCrmForm handles the
            // tap below.
            gmailVH.txtcountcode.setText(pl.CountryCode);
            if(pl.isvalidation){
                gmailVH.txtValidation.setVisibility(View.VISIBLE);
                gmailVH.txtValidation.setText(pl.Validationmsg);
            }
            else {
                gmailVH.txtValidation.setVisibility(View.GONE);
            }
            // Passes the row's position text, not a parsed int, to the screen, which decides how
            // to pick and apply a country code.
            gmailVH.txtcountcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    objCrmForm.SelectCountryCode(gmailVH.txtposition.getText().toString());
                }
            });
            // Stores only the number text. The country code field has no watcher, so its text is
            // not written back by this adapter.
            gmailVH.txtcolmnvl.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        String posval=gmailVH.txtposition.getText().toString();
                        if(CommonMethods.isNumeric(posval)) {
                            int pos = Integer.parseInt(posval);
                            if (telpl.size()>=pos) {
                                telpl.get(pos).Value = gmailVH.txtcolmnvl.getText().toString();
                            }
                            if (objCrmForm.objCrm.size()>=pos) {
                                objCrmForm.objCrm.get(pos).Value = gmailVH.txtcolmnvl.getText().toString();
                            }
                        }
                    }
                    catch (Exception e){

                    }
                }
            });

        }
        else if (holder.getItemViewType()==textareaVal) {
            // Text area rows also use the TextInputLayout hint for the field name. Their watcher
            // stores edits the same way as the other text rows.
            final TextAreaViewHolder gmailVH = (TextAreaViewHolder) holder;
            gmailVH.txtposition.setText(position+"");
            gmailVH.txtn.setHint(pl.FieldName);
            gmailVH.txtcolmnvl.setText(pl.Value);
            if(pl.isvalidation){
                gmailVH.txtValidation.setVisibility(View.VISIBLE);
                gmailVH.txtValidation.setText(pl.Validationmsg);
            }
            else {
                gmailVH.txtValidation.setVisibility(View.GONE);
            }
            gmailVH.txtcolmnvl.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        String posval=gmailVH.txtposition.getText().toString();
                        if(CommonMethods.isNumeric(posval)) {
                            int pos = Integer.parseInt(posval);
                            if (telpl.size()>=pos) {
                                telpl.get(pos).Value = gmailVH.txtcolmnvl.getText().toString();
                            }
                            if (objCrmForm.objCrm.size()>=pos) {
                                objCrmForm.objCrm.get(pos).Value = gmailVH.txtcolmnvl.getText().toString();
                            }
                        }
                    }
                    catch (Exception e){

                    }
                }
            });

        }

        else if (holder.getItemViewType()==DropdownVal) {
            // Dropdown rows take their label from FieldTitle, not FieldName. The options come from
            // the comma-separated FieldVal.
            final DropDownViewHolder gmailVH = (DropDownViewHolder) holder;
            gmailVH.txtposition.setText(position+"");
            gmailVH.txtclmnnamedropdown.setText(pl.FieldTitle);
            if(pl.isvalidation){
                gmailVH.txtValidation.setVisibility(View.VISIBLE);
                gmailVH.txtValidation.setText(pl.Validationmsg);
            }
            else {
                gmailVH.txtValidation.setVisibility(View.GONE);
            }
            // Index 0 is always the placeholder "Select " plus the title, followed by each
            // non-empty piece of FieldVal in order. For example, FieldVal "Home,,Office," gives
            // the items Select, Home and Office. String.split drops the trailing empty piece, and
            // the length check skips the empty middle piece.
            ArrayList<String> items = new ArrayList<String>();
            // FieldVal must be non-null, because split is called on it directly.
            String[] str = pl.FieldVal.split(",");
            items.add("Select "+pl.FieldTitle);
            for (int i = 0; i < str.length; i++) {
                if (str[i].length() > 0)
                    items.add(str[i]);
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, items);
            // A new ArrayAdapter is built on every bind, so a recycled spinner always shows the
            // options of the field it is currently bound to.
            gmailVH.spnrcolmn.setAdapter(dataAdapter);
            // The stored value is preselected by its text. ArrayAdapter.getPosition returns -1
            // when the text is not among the options, and then nothing is preselected.
            if (dataAdapter.getPosition(pl.Value) >= 0)
                gmailVH.spnrcolmn.setSelection(dataAdapter.getPosition(pl.Value));
            // Writes the selected item's text, the placeholder included, into Value in both lists
            // at the row's stored position. Unlike the text rows, this listener has no try/catch
            // around the lookups.
            gmailVH.spnrcolmn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Reads the text from the spinner's current selection rather than from the
                    // callback's index i. The result is the same item either way.
                    String spinnrval=gmailVH.spnrcolmn.getSelectedItem().toString();
                    String pos =gmailVH.txtposition.getText().toString();
                    if(CommonMethods.isNumeric(pos)) {
                        int posval = Integer.parseInt(pos);
                        if (telpl.size()>=posval) {
                            telpl.get(posval).Value = spinnrval;
                        }
                        if (objCrmForm.objCrm.size()>=posval) {
                            objCrmForm.objCrm.get(posval).Value = spinnrval;
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Maps a FieldType code string to a view-type constant, and the first matching test decides.
     * "1" gives text box, "13" mobile, "6" and "4" text area, "3" date, "57" amount, "8" numeric,
     * "9" decimal, and "2" and "5" dropdown. Any other code, including an empty one, falls back to
     * text box.
     */
    @Override
    public int getItemViewType(int position) {
        // Each test calls equals on FieldType, so a row with a null FieldType throws here instead
        // of reaching the fallback.
        if (telpl.get(position).FieldType.equals("1")) {
            return textboxVal;
        }
        else if (telpl.get(position).FieldType.equals("13")) {
            return MobileVal;
        }
        else if (telpl.get(position).FieldType.equals("6")) {
            return textareaVal;
        }
        else if (telpl.get(position).FieldType.equals("3")) {
            return dateVal;
        }
        else if (telpl.get(position).FieldType.equals("57")) {
            return amountVal;
        }
        else if (telpl.get(position).FieldType.equals("4")) {
            return textareaVal;
        }
        else if (telpl.get(position).FieldType.equals("8")) {
            return NumericVal;
        }
        else if (telpl.get(position).FieldType.equals("9")) {
            return DecimalVal;
        }
        else if (telpl.get(position).FieldType.equals("4")) {
            return DropdownVal;
        }
        else if (telpl.get(position).FieldType.equals("2")) {
            return DropdownVal;
        }
        else if (telpl.get(position).FieldType.equals("5")) {
            return DropdownVal;
        }
        else {
            return textboxVal;
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty form instead of throwing.
        return (telpl == null) ? 0 : telpl.size();
    }

    /**
     * Common base for all row holders, so onCreateViewHolder can return any of them through one
     * type and onBindViewHolder can cast by view type.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {
        public MainViewHolder(View itemView) {
            super(itemView);

        }
    }
    /**
     * Looks up the value field, validation message, label and position views from the inflated
     * layout. The layout must define each of these ids, or the lookups return null and binding
     * fails.
     */
    public class TextBoxViewHolder extends MainViewHolder {
        TextInputLayout  txtn ;
        EditText txtcolmnvl;
        TextView txtValidation,txtvalue,txtposition;
        public TextBoxViewHolder(View v) {
            super(v);
            txtcolmnvl = v.findViewById(R.id.txtcolmnvl);
            txtValidation = v.findViewById(R.id.txtValidation);
            txtvalue = v.findViewById(R.id.txtvalue);
            txtposition = v.findViewById(R.id.txtposition);
        }
    }
    /**
     * Uses the same view ids as the plain text holder, so the numeric layout must define them too.
     */
    public class TextBoxNumericViewHolder extends MainViewHolder {
        TextInputLayout  txtn ;
        EditText txtcolmnvl;
        TextView txtValidation,txtvalue,txtposition;
        public TextBoxNumericViewHolder(View v) {
            super(v);
            txtcolmnvl = v.findViewById(R.id.txtcolmnvl);
            txtValidation = v.findViewById(R.id.txtValidation);
            txtvalue = v.findViewById(R.id.txtvalue);
            txtposition = v.findViewById(R.id.txtposition);
        }
    }

    /**
     * Uses the same view ids as the plain text holder, so the decimal layout must define them too.
     */
    public class TextBoxDecimalViewHolder extends MainViewHolder {
        TextInputLayout  txtn ;
        EditText txtcolmnvl;
        TextView txtValidation,txtvalue,txtposition;
        public TextBoxDecimalViewHolder(View v) {
            super(v);
            txtcolmnvl = v.findViewById(R.id.txtcolmnvl);
            txtValidation = v.findViewById(R.id.txtValidation);
            txtvalue = v.findViewById(R.id.txtvalue);
            txtposition = v.findViewById(R.id.txtposition);
        }
    }

    /**
     * Uses the same view ids as the plain text holder, so the amount layout must define them too.
     */
    public class AmountBoxViewHolder extends MainViewHolder {
        TextInputLayout  txtn ;
        EditText txtcolmnvl;
        TextView txtValidation,txtvalue,txtposition;
        public AmountBoxViewHolder(View v) {
            super(v);
            txtcolmnvl = v.findViewById(R.id.txtcolmnvl);
            txtValidation = v.findViewById(R.id.txtValidation);
            txtvalue = v.findViewById(R.id.txtvalue);
            txtposition = v.findViewById(R.id.txtposition);
        }
    }
    /**
     * Holds two EditTexts, one for the country code and one for the number. There is no label
     * TextView, because the field name is shown as the TextInputLayout hint.
     */
    public class MobileViewHolder extends MainViewHolder {
        TextInputLayout  txtn ;
        EditText txtcolmnvl,txtcountcode;
        TextView txtValidation,txtposition;
        public MobileViewHolder(View v) {
            super(v);
            txtn = v.findViewById(R.id.txtn);
            txtcountcode = v.findViewById(R.id.txtcountcode);
            txtcolmnvl = v.findViewById(R.id.txtcolmnvl);
            txtValidation = v.findViewById(R.id.txtValidation);
            txtposition = v.findViewById(R.id.txtposition);
        }
    }

    /**
     * Looks up both a txtvalue TextView and the txtn layout. Binding sets the field name only as
     * txtn's hint.
     */
    public class TextAreaViewHolder extends MainViewHolder {
        TextInputLayout  txtn ;
        TextView txtvalue;
        EditText txtcolmnvl;
        TextView txtValidation,txtposition;
        public TextAreaViewHolder(View v) {
            super(v);
            txtn = v.findViewById(R.id.txtn);
            txtvalue = v.findViewById(R.id.txtvalue);
            txtcolmnvl = v.findViewById(R.id.txtcolmnvl);
            txtValidation = v.findViewById(R.id.txtValidation);
            txtposition = v.findViewById(R.id.txtposition);
        }
    }
    /**
     * Holds the title TextView and the spinner that shows the field's options, together with the
     * shared validation and position views.
     */
    public class DropDownViewHolder extends MainViewHolder {
        TextView txtclmnnamedropdown ;
        AppCompatSpinner spnrcolmn;
        TextView txtValidation,txtposition;
        public DropDownViewHolder(View v) {
            super(v);
            txtclmnnamedropdown = v.findViewById(R.id.txtclmnnamedropdown);
            spnrcolmn = v.findViewById(R.id.spnrcolmn);
            txtValidation = v.findViewById(R.id.txtValidation);
            txtposition = v.findViewById(R.id.txtposition);
        }
    }

    /**
     * Holds the tap-to-pick EditText together with the label, validation and position views.
     */
    public class DateViewHolder extends MainViewHolder {
        TextView txtvalue;
        EditText txtcolmnvl;
        TextView txtValidation,txtposition;
        public DateViewHolder(View v) {
            super(v);
            txtvalue = v.findViewById(R.id.txtvalue);
            txtcolmnvl = v.findViewById(R.id.txtcolmnvl);
            txtValidation = v.findViewById(R.id.txtValidation);
            txtposition = v.findViewById(R.id.txtposition);
        }
    }
    /**
     * Written by setdateCustom when it opens its picker. setdate declares local variables with the
     * same names and leaves these fields as they are.
     */
    private int mYear, mMonth, mDay;
    /**
     * Opens a date picker that starts at today. On confirmation, it builds a yyyy-MM-dd HH:mm:ss
     * string at midnight and sets the field to that string reformatted as dd-MMM-yyyy.
     */
    public void setdate(final EditText txtdate) {
        try {
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    // The dialog's month is zero-based, so one is added. A one-digit month gets a
                    // leading zero, but the day does not. For example, month index 2 and day 5
                    // become "-03-5 00:00:00" after the year.
                    int varday = day;
                    String selectdate = "";
                    int mnth=month+1;
                    if (month + 1 < 10) {
                        selectdate = year + "-0" + mnth + "-" + varday+" 00:00:00";
                    } else {
                        selectdate = year + "-" + (mnth) + "-" + varday+" 00:00:00";
                    }
                    txtdate.setText(objCm.convertDatetimeFor(selectdate,"yyyy-MM-dd HH:mm:ss","dd-MMM-yyyy"));
                }
            }, mYear, mMonth, mDay);
            datePicker.show();
        } catch (Exception e) {

        }
    }
    private int mHour, mMinute;
    /**
     * First step of the date-and-time path. It stores today's date in the mYear, mMonth and mDay
     * fields to seed the dialog, then passes the picked day, month (now one-based) and year to
     * setTimeCustom.
     */
    public void setdateCustom(final EditText txtdate) {
        try {
            final Calendar c = Calendar.getInstance();
             mYear = c.get(Calendar.YEAR);
             mMonth = c.get(Calendar.MONTH);
             mDay = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    int m=month+1;
                    setTimeCustom(day,m,year,txtdate);
                }
            }, mYear, mMonth, mDay);
            datePicker.show();
        } catch (Exception e) {

        }
    }
    /**
     * Second step of the date-and-time path. It opens a time picker at the current time, stored in
     * mHour and mMinute. The false argument asks for a 12-hour display, but onTimeSet still
     * reports hourOfDay in the 0–23 range.
     */
    public void setTimeCustom(int d, int m, int y, final EditText txtdate) {
        try {
            final Calendar c = Calendar.getInstance();
            mHour = c.get(Calendar.HOUR_OF_DAY);
            mMinute = c.get(Calendar.MINUTE);

            // Launch Time Picker Dialog
            TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                    new TimePickerDialog.OnTimeSetListener() {

                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay,
                                              int minute) {

                            // Display Selected time in textbox

                            try {

                                // m is already one-based here. Only the month is zero-padded; day,
                                // hour and minute are appended as plain numbers. For example,
                                // month 3, day 5, hour 9 and minute 7 give "-03-5 9:7:00" after
                                // the year, which is then reformatted to dd-MMM-yyyy HH:mm.
                                String selectdate ="";
                                if (m < 10) {
                                    selectdate = y + "-0" + m + "-" + d + " " + hourOfDay + ":" + minute+":00";
                                } else {
                                    selectdate = y + "-" + m + "-" + d + " " + hourOfDay + ":" + minute+":00";
                                }
                                String s=objCm.convertDatetimeFor(selectdate,"yyyy-MM-dd HH:mm:ss","dd-MMM-yyyy HH:mm");
                                txtdate.setText(s);
                            } catch (Exception ex) {

                            }

                        }
                    }, mHour, mMinute, false);
            timePickerDialog.show();
        } catch (Exception e) {

        }
    }


    /**
     * Time-only path for FieldType "5". It opens a time picker at the current time and sets the
     * field to the chosen time reformatted from HH:mm:ss to HH:mm.
     */
    public void setTimeCustomTime(final EditText txtdate) {
        try {
            final Calendar c = Calendar.getInstance();
            mHour = c.get(Calendar.HOUR_OF_DAY);
            mMinute = c.get(Calendar.MINUTE);

            // Launch Time Picker Dialog
            TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                    new TimePickerDialog.OnTimeSetListener() {

                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay,
                                              int minute) {

                            // Display Selected time in textbox

                            try {

                                // Hour and minute are appended without padding. For example, hour
                                // 14 and minute 5 produce "14:5:00" before conversion.
                                String selectdate =hourOfDay+":"+minute+":00";
                                String s=objCm.convertDatetimeFor(selectdate,"HH:mm:ss","HH:mm");
                                txtdate.setText(s);
                            } catch (Exception ex) {

                            }

                        }
                    }, mHour, mMinute, false);
            timePickerDialog.show();
        } catch (Exception e) {

        }
    }
}
