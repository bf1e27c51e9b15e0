/*
 * Lists the user's own Person, when it has a full name, followed by the people stored in the
 * shared Manager. With the "isSelect" extra the screen returns the choice as a result, "isMe" or a
 * "peopleIndex" into Manager.people, instead of opening PersonActivity. The footer opens
 * PersonActivity for a new person, and in select mode its result is passed straight back to the
 * caller.
 */
package com.obvevan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obvevan.R;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Person;

import java.util.ArrayList;
import java.util.List;

public class PeopleActivity extends ContactsActivity<Person> {
    
    /*
     ******************************
     * Methods
     ******************************
     */
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Defaults
        if (!getIntent().hasExtra("footerText")) {
            getIntent().putExtra("footerText", getString(R.string.PeopleControllers_KZl_23_E3E_normalTitle));
        }
         
        super.onCreate(savedInstanceState);

    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // 10008 is the request started from onFooterClick in select mode. PersonActivity gives the
        // new person's index, taken after the save has sorted the list.
        if (requestCode == 10008) {
            if (resultCode == RESULT_OK) {
                // A missing index is forwarded as -1.
                setResult(RESULT_OK, new Intent().putExtra("peopleIndex", data.getIntExtra("peopleIndex", -1)));
                finish();
            }
        }
    }

    @Override
    public List<Person> getItems() {
        List<Person> persons = new ArrayList<Person>();
        
        Manager manager = Manager.getSharedManager(this);
        // The own entry is listed first only when set and named, so list positions can be one
        // ahead of Manager.people; onItemClick therefore resolves items by indexOf rather than
        // position.
        if (manager.me != null && !TextUtils.isEmpty(manager.me.getFullName())) {
            persons.add(manager.me);
        }
        persons.addAll(manager.people);
        
        return persons;
    }

    @Override
    public void onItemClick(Person item) {
        Manager manager = Manager.getSharedManager(this);
        if (manager.me != null && item.equals(manager.me)) {
            if (getIntent().getBooleanExtra("isSelect", false)) {
                setResult(RESULT_OK, new Intent().putExtra("isMe", true));
                finish();
            }
            else {
                Intent intent = new Intent(this, PersonActivity.class);
                intent.putExtra("isMe", true);
                startActivity(intent);
            }
        }
        else {
            // indexOf matches with equals against Manager.people, giving -1 if the item is not
            // there.
            int peopleIndex = Manager.getSharedManager(this).people.indexOf(item);
            
            if (getIntent().getBooleanExtra("isSelect", false)) {
                setResult(RESULT_OK, new Intent().putExtra("peopleIndex", peopleIndex));
                finish();
            }
            else {
                Intent intent = new Intent(this, PersonActivity.class);
                intent.putExtra("peopleIndex", peopleIndex);
                startActivity(intent);
            }
        }
    }
    
    @Override
    public void onFooterClick() {
        Intent intent = new Intent(this, PersonActivity.class);
        if (getIntent().getBooleanExtra("isSelect", false)) {
            intent.putExtra("isSelect", true);
            startActivityForResult(intent, 10008);
        }
        else {
            startActivity(intent);
        }
    }

    @Override
    public boolean canDeleteItem(Person item) {
        Manager manager = Manager.getSharedManager(this);
        // Compares references: only the Manager's own entry is protected, and when it is null any
        // item can be deleted.
        return (item != manager.me);
    }

    @Override
    public void onDeleteItem(Person item) {
        Manager manager = Manager.getSharedManager(this);
        manager.people.remove(item);
        // The removal is written out at once through save, so it persists beyond this screen.
        manager.save();
    }
}
