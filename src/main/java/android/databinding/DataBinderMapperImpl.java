package android.databinding;

/**
 * The app's mapper: the video part's and the hub's, with the ones they depend on.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.eldaren.video.DataBinderMapperImpl());
        addMapper(new com.example.bt.xiaowu.DataBinderMapperImpl());
    }
}
