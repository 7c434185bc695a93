/*
 * Lets the user pick a phone number from the device contacts and returns it to the caller as an
 * activity result. initViews reads every phone row from the contacts provider, sorted by display
 * name, into mContacts and records each contact id in mContactIds. The rows are then shown as a
 * two-line list. A tap returns name and mobile. When the launching intent carries checkContacts,
 * the result also includes the distinct contact count and a city count that countCities reads from
 * postal addresses at tap time. No presenter or model is used.
 */
package com.miravex.wallet.ui.activate;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.bean.ContactItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择联系人：列出通讯录中的号码，选中后返回name、mobile；
 * 调用方传checkContacts时另返回联系人数contactsCount与联系人所在城市数cityCount
 */
public class ContactsActivity extends BackActivity<BaseModel, BasePresenter> {

    /**
     * Holds one entry per phone-number row, so a contact with two numbers appears twice. List
     * positions index straight into this list.
     */
    private final List<ContactItem> mContacts = new ArrayList<ContactItem>();
    /**
     * Distinct contact ids, so a contact with several numbers counts once. For example, three rows
     * from two contacts give a contactsCount of 2.
     */
    private final Set<Long> mContactIds = new HashSet<Long>();

    @Override
    public String getActivityName() {
        return "选择联系人";
    }

    @Override
    public void initLocalData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(getActivityName());
        // Null selection reads all phone rows. The projection order fixes the column indices 0, 1
        // and 2 read in the loop.
        Cursor c = getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME);
        // The query can return null, in which case the list stays empty and nothing can be picked.
        if (c != null) {
            while (c.moveToNext()) {
                ContactItem item = new ContactItem();
                item.id = c.getLong(0);
                item.name = c.getString(1);
                item.phone = c.getString(2);
                mContacts.add(item);
                mContactIds.add(item.id);
            }
            c.close();
        }
        ListView lv = (ListView) findViewById(R.id.lv_contacts);
        // The base getView fills text1 from toString. The override then replaces it with the name
        // and writes the phone number into text2.
        lv.setAdapter(new ArrayAdapter<ContactItem>(this, android.R.layout.simple_list_item_2, android.R.id.text1, mContacts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ContactItem item = getItem(position);
                ((TextView) v.findViewById(android.R.id.text1)).setText(item.name);
                ((TextView) v.findViewById(android.R.id.text2)).setText(item.phone);
                return v;
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter wraps this same list and adds no header, so the clicked position
                // matches mContacts.
                ContactItem item = mContacts.get(position);
                Intent data = new Intent();
                data.putExtra("name", item.name);
                // A null number becomes an empty string, so the caller always gets a non-null
                // mobile. The name is passed as read and may be null.
                data.putExtra("mobile", item.phone == null ? "" : item.phone);
                if (getIntent().getBooleanExtra("checkContacts", false)) {
                    data.putExtra("contactsCount", mContactIds.size());
                    // countCities queries the provider on the main thread, inside the click,
                    // before the result is set.
                    data.putExtra("cityCount", countCities());
                }
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * 联系人地址中不同城市的个数
     */
    private int countCities() {
        // Deduplicates by exact string. For example, "Beijing" twice plus "beijing" once gives a
        // count of 2.
        Set<String> cities = new HashSet<String>();
        Cursor c = getContentResolver().query(StructuredPostal.CONTENT_URI,
                new String[]{StructuredPostal.CITY}, null, null, null);
        if (c != null) {
            while (c.moveToNext()) {
                // Rows with a null or empty city are skipped, so addresses without a city do not
                // add to the count.
                if (!TextUtils.isEmpty(c.getString(0))) {
                    cities.add(c.getString(0));
                }
            }
            c.close();
        }
        return cities.size();
    }

    @Override
    public void initPresenter() {
    }
}
