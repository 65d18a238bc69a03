/*
 * An ApiRequest with empty sign and parameter hooks and a null type code and data type, so the
 * base constructor sends an empty type and word header yet still fetches the user token.
 */
package app.api;

import java.lang.reflect.Type;

public class DefaultApiRequest<Data> extends ApiRequest<Data>
{
    public DefaultApiRequest(ApiRequest<Data> base)
    {

    }

    @Override
    public void buildSign(SignBuilder builder)
    {

    }

    @Override
    public void buildParams(SignBuilder signBuilder, RequestParams paramsBuilder)
    {

    }

    @Override
    public Type getDataType() { return null; }

    @Override
    public String getTypeCode() { return null; }

}
