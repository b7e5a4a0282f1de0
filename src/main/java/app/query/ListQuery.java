/*
 * ApiRequest for list queries that adds a list of requested field names, plus setters that store
 * layout, page size, page, sort field and sort direction as parameters. The fields list is
 * parcelled after the parameter map, and the parcel constructor reads it back in the same order,
 * so the two must change together.
 */
package app.query;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.OfferType;
import app.model.SortDirection;

import java.util.ArrayList;
import java.util.List;

public class ListQuery extends ApiRequest
{
    private List<String> fields = new ArrayList<>();

    public static final Parcelable.Creator<ListQuery> CREATOR = new Parcelable.Creator<ListQuery>()
    {
        @Override
        public ListQuery createFromParcel(Parcel source)
        {
            return new ListQuery(source);
        }

        @Override
        public ListQuery[] newArray(int size)
        {
            return new ListQuery[size];
        }
    };

    protected ListQuery()
    {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeStringList(fields);
    }

    protected ListQuery(Parcel in)
    {
        super(in);
        fields = in.createStringArrayList();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public void addField(String field)
    {
        fields.add(field);
    }

    public void setLayout(OfferType layout)
    {
        // Stores the enum's string form, and a null layout removes the key through putParam.
        putParam("layout", layout != null ? layout.toString() : null);
    }

    public void setPerPage(Integer perPage)
    {
        // A null page size removes the parameter rather than storing null.
        putParam("per_page", perPage);
    }

    public void setPage(Integer page)
    {
        putParam("page", page);
    }

    public void setSortBy(String sortBy)
    {
        putParam("sort_by", sortBy);
    }

    public void setSortDir(SortDirection sortDir)
    {
        // Unlike layout, the enum object itself is stored here, not its string.
        putParam("sort_dir", sortDir);
    }

    // Returns a copy of the requested fields, or null when none were added
    public List<String> getFields()
    {
        return (fields != null && !fields.isEmpty()) ? new ArrayList<>(fields) : null;
    }

    public abstract static class Builder<P extends ListQuery, B extends Builder> extends RequestBuilder<P, B>
    {
        protected Builder()
        {
        }

        public B addField(String field)
        {
            request.addField(field);
            // Unchecked cast to the concrete builder type, so chained calls keep the subclass's
            // methods.
            return (B) this;
        }

        public B setLayout(OfferType layout)
        {
            request.setLayout(layout);
            return (B) this;
        }
    }
}
