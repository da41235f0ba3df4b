package androidx.databinding;

/**
 * The mapper the data binding runtime loads by this name; the Gradle plugin would have generated
 * it. It hands every layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Every layout lookup falls through to the app's mapper registered here.
        addMapper(new com.elnomex.valobox.DataBinderMapperImpl());
    }
}
