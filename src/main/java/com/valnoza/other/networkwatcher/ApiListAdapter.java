/*
 * Binds a list of recorded network calls to rows. Each row shows the URL, with its last path
 * segment picked out in colour and the whole URL coloured when the entry was modified, plus one
 * line of status, size, time and method. Rows are built by ApiListViewHolder. Taps go back to the
 * owning activity: the row calls goPreview and the action button calls goCurl, each with the bound
 * entity.
 */
package com.valnoza.other.networkwatcher;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.utils.CommonUtils;

import java.util.List;

class ApiListAdapter extends RecyclerView.Adapter<ApiListViewHolder> {
    final NWApiListActivity activity;
    private List<NetworkWatcherEntity> entities;

    /**
     * Stores the list reference as given, so later changes to that list show only after the
     * adapter is notified.
     */
    public ApiListAdapter(final NWApiListActivity activity, List entities) {
        this.activity = activity;
        this.entities = entities;
    }

    @Override
    public ApiListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ApiListViewHolder(activity, inflater.inflate(R.layout.layout_nw_api_entity, parent, false));
    }

    @Override
    public void onBindViewHolder(ApiListViewHolder holder, int position) {
        final NetworkWatcherEntity entity = entities.get(position);

        String url = entity.getUrl();
        Uri uri = Uri.parse(url);
        String lastPath = uri.getEncodedPath();
        if (lastPath != null) {
            lastPath = lastPath.replaceAll("/+$", "");
            lastPath = lastPath.substring(lastPath.lastIndexOf('/') + 1);
        }
        SpannableString span = new SpannableString(url);
        if (entity.isModified) {
            span.setSpan(new ForegroundColorSpan(0xFF3AB54A), 0, url.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        int http = 0xFF25AAE2;
        // A null or empty segment gives -1, so nothing is highlighted. Otherwise the first
        // occurrence of the segment anywhere in the full URL is coloured.
        int start = lastPath == null || lastPath.isEmpty() ? -1 : url.indexOf(lastPath);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(http),
                    start, start + lastPath.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        holder.urlText.setText(span);
        // Concatenates to text such as Status:200 Size:512Bytes Time:35ms Method:get, with the
        // method lower-cased.
        holder.infoText.setText(
                "Status:" + entity.getStatusCode()
                        + " Size:" + entity.getBodySize()
                        + "Bytes Time:" + entity.getTime()
                        + "ms Method:" + entity.getMethod().toLowerCase());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goPreview(entity);
            }
        });
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goCurl(entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows whenever CommonUtils.isNotEmpty rejects the list.
        return CommonUtils.isNotEmpty(entities) ? entities.size() : 0;
    }
}
