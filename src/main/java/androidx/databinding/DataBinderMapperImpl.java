/*
 * Merged binding mapper that adds the mapper from the telvelix_photo_recorvery package to its
 * lookups when constructed.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.telvelix.telvelix_photo_recorvery.DataBinderMapperImpl());
    }
}
