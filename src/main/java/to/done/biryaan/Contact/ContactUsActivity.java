/*
 * Shows a list of enquiry phone numbers and places a call when a row is tapped. onCreate binds the
 * views and attaches an adapter over contactList, then fills that same list from two string-array
 * resources and notifies the adapter. onResume sets the action-bar title and back button after a
 * short delay.
 */
package to.done.biryaan.Contact;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import to.done.biryaan.R;
import to.done.biryaan.activities.AppBaseActivity;
import to.done.lib.utils.Toolbox;

public class ContactUsActivity extends AppBaseActivity {
    private static final String TAG = ContactUsActivity.class.getSimpleName();
    private Context context;
    private Resources resources;
    private ContactAdapter adapter;
    private List<ContactNumber> contactList = new ArrayList<>();
    private ContactNumber contact;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.lv_contact)
    ListView lvView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);
        resources = this.getResources();
        setAppActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapter holds contactList itself, so rows that prepareContactData adds later show up
        // without building a new adapter.
        adapter = new ContactAdapter(contactList, context);
        lvView.setAdapter(adapter);
        lvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // contactList matches the adapter's rows one to one, so the tapped position maps
                // straight to its entry.
                contact = contactList.get(position);
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + contact.getPhoneNumber().trim()));
                // The call starts only when CALL_PHONE is already granted. Nothing requests the
                // permission here, so without it a tap has no effect.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callIntent);
                }
            }
        });

        prepareContactData();
    }

    /**
     * Pairs the two arrays by index, so place[i] goes with phone_number[i]. The loop runs over
     * phone_number's length, so place must have at least that many entries.
     */
    private void prepareContactData() {
        String[] place = getResources().getStringArray(R.array.place);
        String[] phonenumber = getResources().getStringArray(R.array.phone_number);

        for (int i=0; i<phonenumber.length; i++) {
            contact = new ContactNumber(place[i], phonenumber[i]);
            contactList.add(contact);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs 100 ms after resume on the thread that created the handler. It then sets the title,
        // button mode and transparent background through Toolbox and enables the up arrow.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Toolbox.changeActionBarTitle(context, "Call For Enquiry", null);
                Toolbox.changeActionBarButton(context, 2);
                Toolbox.actionBarBackgroundColor(context, R.color.transparent, 0);
                getAppActionBar().setDisplayHomeAsUpEnabled(true);
                getAppActionBar().setDisplayShowHomeEnabled(true);
            }
        }, 100);
    }


}
