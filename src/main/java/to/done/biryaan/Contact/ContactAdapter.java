/*
 * Supplies list rows for place and phone-number pairs. getView inflates the contact_item layout
 * only when no recycled view is offered, stores a ViewHolder as that view's tag, and fills the
 * holder from the entry at the requested position. The adapter keeps the caller's list reference,
 * so entries the caller adds appear after notifyDataSetChanged.
 */
package to.done.biryaan.Contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import to.done.biryaan.R;

public class ContactAdapter extends BaseAdapter{

    private final LayoutInflater inflater;
    private List<ContactNumber> contactNumbers;
    private Context context;

    public ContactAdapter(List<ContactNumber> contactNumbers, Context context) {
        this.contactNumbers = contactNumbers;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return contactNumbers.size();
    }

    @Override
    public ContactNumber getItem(int position) {
        return contactNumbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers cannot tell rows apart by id and must use the
        // position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;

        if (convertView == null) {
            view = inflater.inflate(R.layout.contact_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            // A recycled view already carries the holder set as its tag when it was first
            // inflated, so the views are not looked up again.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ContactNumber contact = contactNumbers.get(position);
        viewHolder.tvPlace.setText(contact.getPlace());
        viewHolder.tvPhoneNumber.setText(contact.getPhoneNumber());
        // The call icon is set on every bind, so a recycled row always shows it.
        viewHolder.imgDialContactUs.setImageResource(R.drawable.ic_call);
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tv_place)TextView tvPlace;
        @Bind(R.id.tv_phoneNumber)TextView tvPhoneNumber;
        @Bind(R.id.img_dialContactUs)ImageView imgDialContactUs;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
