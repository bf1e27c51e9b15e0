/*
 * Lists the shared Manager's doctors in one of two modes chosen by the isSelect extra. In select
 * mode, tapping a doctor or creating one through the footer returns that doctor's index to the
 * caller. Otherwise a tap opens DoctorActivity to edit and the footer opens it blank. Any doctor
 * can be deleted, and the list is saved at once.
 */
package com.obvevan.activities;

import android.content.Intent;
import android.os.Bundle;

import com.obvevan.R;
import com.obvevan.objects.Doctor;
import com.obvevan.objects.Manager;

import java.util.List;

public class DoctorsActivity extends ContactsActivity<Doctor> {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        
        if (!getIntent().hasExtra("footerText")) {
            getIntent().putExtra("footerText",getString(R.string.DoctorsControllers_HRP_I1_4YB_normalTitle));
        }
        
        super.onCreate(savedInstanceState);
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode != RESULT_OK) {
			return;
		}
		// 10004 is the code onFooterClick uses in select mode; the created doctor's index is
		// passed on as this screen's result and the list closes.
		if (requestCode == 10004) {
			// DoctorActivity gives the new doctor's index, taken after the save has sorted the list.
			setResult(RESULT_OK,(new Intent()).putExtra("doctorIndex", data.getIntExtra("doctorIndex", -1)));
			finish();
		}

	}
	

    @Override
    public List<Doctor> getItems() {
        // Returns the Manager's own list, so removals made in onDeleteItem show in it.
        return Manager.getSharedManager(this).doctors;
    }

    
    @Override
	public void onItemClick(Doctor contact) {
		Manager manager = Manager.getSharedManager(this);
		// indexOf gives -1 for a doctor no longer in the list, and DoctorActivity then treats the
		// screen as a new doctor.
		int selectedProfileIndex = manager.doctors.indexOf(contact);
		boolean isSelect = getIntent().getBooleanExtra("isSelect", false);
		if (isSelect) {
			setResult(RESULT_OK,(new Intent()).putExtra("doctorIndex", selectedProfileIndex));
			finish();
		} else {
			Intent intent = new Intent(this, DoctorActivity.class);
			intent.putExtra("doctorIndex", selectedProfileIndex);
			startActivity(intent);
		}
	}
    
    @Override
	public void onFooterClick() {
		Intent intent = new Intent(this, DoctorActivity.class);
		boolean isSelect = getIntent().getBooleanExtra("isSelect", false);
		if (isSelect) {
			intent.putExtra("isSelect", true);
			// The result is awaited so the new doctor can be passed straight back to the caller
			// that asked for a selection.
			startActivityForResult(intent, 10004);
		} else {
			startActivity(intent);
		}
	}

    @Override
    public void onDeleteItem(Doctor contact) {
        Manager manager=Manager.getSharedManager(this);
        manager.doctors.remove(contact);
        // The removal is saved right away.
        manager.save();
    }

    @Override
    public boolean canDeleteItem(Doctor contact) {
        return true;
    }

}
