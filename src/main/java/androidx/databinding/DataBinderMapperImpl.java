package androidx.databinding;

/**
 * the mapper DataBindingUtil loads: the app's layouts and the libraries'.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper
{
    DataBinderMapperImpl()
    {
        addMapper(new kr.co.ralvenex.DataBinderMapperImpl());
    }
}
