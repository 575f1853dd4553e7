/*
 * Adds only the paged reply's record_count to the base reply; the count arrives as a string, so
 * parse it before paging.
 */
package jallatro.gelvolutionnailsspa.models;

import com.google.gson.annotations.SerializedName;

/**
 * Paged reply of reward_api.php: {"respcode":"0000","respmsg":[{...}],"status":"...","record_count":"25"}.
 */
public class UniversalModelWithCount extends UniversalModel {

    @SerializedName("record_count")
    private String recordCount;

    public String getRecordCount() {
        return recordCount;
    }
}
