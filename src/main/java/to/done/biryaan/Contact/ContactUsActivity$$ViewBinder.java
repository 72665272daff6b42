/*
 * Binds the contact screen's toolbar and contact list view into the activity's fields by id,
 * failing if either is missing from the layout. unbind sets both fields back to null.
 */
package to.done.biryaan.Contact;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import to.done.biryaan.R;

public class ContactUsActivity$$ViewBinder<T extends ContactUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_contact, "field 'lvView'");
    target.lvView = finder.castView(view, R.id.lv_contact, "field 'lvView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.lvView = null;
  }
}
