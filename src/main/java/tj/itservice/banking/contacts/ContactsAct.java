/*
 * Shows a searchable contact picker with two tabs and returns the chosen contact's number to the
 * caller. The lists come from ContactLoader's shared static lists: tab 0 uses primaryContacts and
 * the other tab uses allContacts. Before each adapter is set, the contacts field is pointed at the
 * list that adapter shows, so a clicked position indexes the right entry. Typing filters the
 * current tab's list by element 0, and clearing the text restores the full list. If allContacts is
 * empty when the screen opens, a ContactLoader is started, and its callback redraws the list using
 * the current tab and search text.
 */
package tj.itservice.banking.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.NavHelper;
import tj.itservice.banking.R;
import tj.itservice.banking.service.ContactLoader;

public class ContactsAct extends AppCompatActivity {
    /**
     * Starts as the primary list to match tabPosition 0. Every later adapter change reassigns it,
     * so the item click handler reads from the same list the adapter shows.
     */
    ArrayList<String[]> contacts = ContactLoader.primaryContacts;
    ListView contactsList;
    /**
     * 0 means the primary tab. Any other value selects allContacts in the search, filter and load
     * paths.
     */
    int tabPosition = 0;
    private void initSearch() {
        EditText searchForm = findViewById(R.id.searchInput);
        searchForm.setHint(ITSCore.getLocalizedString(349));
        searchForm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text restores the current tab's full list instead of filtering with an
                // empty string.
                if(searchForm.getText().toString().equals("")){
                    contacts= tabPosition == 0 ? ContactLoader.primaryContacts : ContactLoader.allContacts;
                    ContactsAdapter adapter = new ContactsAdapter(ContactsAct.this, contacts);
                    contactsList.setAdapter(adapter);
                }
                else
                    filterContacts(searchForm.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        Button closeSearch = findViewById(R.id.searchClearButton);
        closeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged first, which resets the list before the
                // screen is left.
                searchForm.setText("");
                NavHelper.navigateBack(ContactsAct.this);
            }
        });
    }
   /**
    * Collects matches into a fresh list and leaves ContactLoader's shared lists unchanged.
    * Matching is a case-insensitive substring test on element 0. For example, filter "An" keeps
    * entries whose element 0 is "Anna" or "Diana".
    */
   public void filterContacts(String filter){
       filter = filter.toLowerCase();
       contacts= new ArrayList<>();
       ArrayList<String[]> origin = ContactLoader.allContacts;
       if(tabPosition == 0){
           origin = ContactLoader.primaryContacts;
       }
       for(int i=0;i < origin.size();i++){
           if(origin.get(i)[0].toLowerCase().contains(filter)){
               contacts.add(origin.get(i));
           }
       }
       ContactsAdapter adapter = new ContactsAdapter(ContactsAct.this, contacts);
        contactsList.setAdapter(adapter);
   }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactsActivity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText(ITSCore.getLocalizedString(473));

        TabLayout tabs = findViewById(R.id.contactsTabs);
        tabs.addTab(tabs.newTab().setText(R.string.primaryContactsTab));
        tabs.addTab(tabs.newTab().setText("Все"));

        initSearch();

        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The tab is stored so the search and load callbacks pick the same source list as
                // the tab listener.
                tabPosition = tabs.getSelectedTabPosition();
                contacts = tabs.getSelectedTabPosition() == 0 ? ContactLoader.primaryContacts : ContactLoader.allContacts;
                ContactsAdapter adapter = new ContactsAdapter(ContactsAct.this, contacts);
                contactsList.setAdapter(adapter);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        contactsList  = findViewById(R.id.contactsList);
        ContactsAdapter adapter = new ContactsAdapter(ContactsAct.this, contacts);
        contactsList .setAdapter(adapter);
        // Returns result code 1 with element 1 of the tapped entry as the "number" extra. The
        // position indexes contacts, which holds the filtered list while a search is active.
        contactsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                setResult(1, new Intent().putExtra("number", contacts.get(position)[1]));
                finish();
            }
        });
        // Contacts are loaded only once; later openings reuse the cached lists
        if(ContactLoader.allContacts.size() > 0){
            return;
        }

        // This runs only when nothing is loaded yet. On completion it shows the selected tab's
        // list, filtered by any search text already entered.
        new ContactLoader(this).load(new ContactLoader.LoadCallback() {
            @Override
            public void onLoaded() {
                String query = ((EditText) findViewById(R.id.searchInput)).getText().toString();
                if(!query.equals("")){
                    filterContacts(query);
                    return;
                }
                contacts = tabPosition == 0 ? ContactLoader.primaryContacts : ContactLoader.allContacts;
                ContactsAdapter adapter = new ContactsAdapter(ContactsAct.this, contacts);
                contactsList.setAdapter(adapter);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
