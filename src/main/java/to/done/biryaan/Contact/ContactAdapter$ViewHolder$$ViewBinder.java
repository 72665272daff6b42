/*
 * Wires a ContactAdapter row holder to the row's views. bind looks up each required view by id in
 * the source and casts it into the matching holder field; unbind clears those fields so the holder
 * stops referencing the views.
 */
package to.done.biryaan.Contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import to.done.biryaan.R;

public class ContactAdapter$ViewHolder$$ViewBinder<T extends ContactAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is absent from the row
    // layout.
    view = finder.findRequiredView(source, R.id.tv_place, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, R.id.tv_place, "field 'tvPlace'");
    view = finder.findRequiredView(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phoneNumber, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.img_dialContactUs, "field 'imgDialContactUs'");
    target.imgDialContactUs = finder.castView(view, R.id.img_dialContactUs, "field 'imgDialContactUs'");
  }

  @Override public void unbind(T target) {
    target.tvPlace = null;
    target.tvPhoneNumber = null;
    target.imgDialContactUs = null;
  }
}
