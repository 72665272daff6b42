package to.done.biryaan.personaldetails;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import to.done.biryaan.DoneApp;
import to.done.lib.cart.Cart;

/**
 * Lists the saved addresses of the cart's user. Tapping one keeps it in the cart and closes the
 * screen.
 */
public class AddressFragment extends ListFragment {
    private ArrayAdapter<String> adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyText("No saved addresses yet");
        long userId = Cart.getInstance().getUser().getId();
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                ((DoneApp) getActivity().getApplication()).getDbManager().getAddresses(userId));
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Cart.getInstance().setAddress(adapter.getItem(position));
        getActivity().finish();
    }

    /**
     * Lists the address that AddAddressActivity returns; no data (the user went back) adds none.
     */
    public void addAddressToList(int requestCode, Intent data) {
        if (requestCode == 1 && data != null) {
            adapter.add(data.getStringExtra("address"));
        }
    }
}
