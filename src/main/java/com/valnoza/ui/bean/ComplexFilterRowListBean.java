/*
 * Describes one row of a compound filter, with custom Java serialization because the Gson
 * JsonObject field is not Serializable. serialPersistentFields lists every field except
 * specialFilter for default serialization. writeObject and readObject then carry that field as a
 * JSON string after the default fields.
 */
package com.valnoza.ui.bean;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.List;

/**
 * 复杂筛选子bean
 */
public class ComplexFilterRowListBean implements Serializable {

    /**
     * rowName : 筛选行一标题
     * showPosition : 0
     * searchName : 查询参数
     * specialFilter : {"key":"val"}
     * filterType : 0
     * dataList : [{"type":0,"value":"1","isSelect":0,"text":"筛选项一"}]
     */

    public String rowName;
    public int showPosition;
    public String searchName;
    public JsonObject specialFilter;
    public int filterType;
    public List<DataListBean> dataList;

    /**
     * Leaving specialFilter out of this list keeps defaultWriteObject from trying to write the
     * JsonObject.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("rowName", String.class),
            new ObjectStreamField("showPosition", int.class),
            new ObjectStreamField("searchName", String.class),
            new ObjectStreamField("filterType", int.class),
            new ObjectStreamField("dataList", List.class)
    };

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Writes the filter as its JSON text, or null, after the default fields; readObject reads
        // it back in the same order.
        out.writeObject(specialFilter == null ? null : specialFilter.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = null;
        try {
            // At the end of the custom data this call throws OptionalDataException, which leaves
            // json as null.
            json = (String) in.readObject();
        } catch (OptionalDataException e) {
            // older streams carry no specialFilter data
        }
        // Parses the text back into a JsonObject, so {"key":"val"} is restored as it was written;
        // getAsJsonObject throws if the stored text is not an object.
        specialFilter = json == null ? null : new JsonParser().parse(json).getAsJsonObject();
    }
}
