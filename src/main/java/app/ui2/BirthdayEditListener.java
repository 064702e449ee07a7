/*
 * Opens the list activity's entry dialog in update mode for one record. On click it copies the
 * record's name, birth date and number into the activity's input fields. It then sets the
 * activity's editing flag and editing id, changes the dialog title and save button to update
 * wording, and shows the dialog.
 */
package app.ui2;

import android.view.View;

import computing.age.agecalculator.activities.BirthdayList_Activity;

public class BirthdayEditListener implements View.OnClickListener
    {

    public final BirthdayListAdapter owner;
    public final int position;

    public BirthdayEditListener(BirthdayListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }


        public void onClick(View view)
        {
            // The record is read at click time using the position captured when the row was bound.
            int indexNo= owner.records.get(position).id;
            String name= owner.records.get(position).name;
            String birth= owner.records.get(position).birthDate;
            String number= owner.records.get(position).number;

            BirthdayList_Activity.BirthdayActions actions=(BirthdayList_Activity.BirthdayActions) owner.listener;

            BirthdayList_Activity birthdayList_Activity=actions.activity;
            // The flag and id are written on the activity before the dialog opens. The inputs
            // carry only text, so the id is the only link back to the stored record.
            birthdayList_Activity.isEditing=true;
            birthdayList_Activity.editingId=indexNo;
            birthdayList_Activity.nameInput.setText(name);
            actions.activity.dateInput.setText(birth);
            actions.activity.mobileInput.setText(number);
            actions.activity.dialogTitle.setText("Update Name-Birthday");
            actions.activity.saveButton.setText("Update");

            actions.activity.entryDialog.show();

        }
    }
