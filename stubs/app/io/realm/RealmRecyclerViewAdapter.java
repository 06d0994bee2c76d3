// Part of the Realm stand-in (see Realm.java): a RecyclerView adapter over live results that, with
// autoUpdate, redraws its rows after each commit that changed them.
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {

    private final RealmResults<T> data;
    private final boolean autoUpdate;
    private final OrderedRealmCollectionChangeListener<RealmResults<T>> listener =
            (results, changeSet) -> notifyDataSetChanged();

    public RealmRecyclerViewAdapter(RealmResults<T> data, boolean autoUpdate) {
        this.data = data;
        this.autoUpdate = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (autoUpdate && data != null) {
            data.addChangeListener(listener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (autoUpdate && data != null) {
            data.removeChangeListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
