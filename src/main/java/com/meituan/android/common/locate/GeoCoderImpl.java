/*
 * Resolves a Location to an AddressResult, checking LocationAddressCache first and, on a miss,
 * sending an HTTP GET built from the coordinates and a provider tag. The class is its own
 * ResponseHandler, so httpClient.execute calls back into handleResponse to parse the JSON reply.
 * getFromNet turns failures into error codes instead of throwing, and caches whatever the handler
 * returns, error codes included.
 */
package com.meituan.android.common.locate;

import android.location.Location;
import android.text.TextUtils;

import com.meituan.android.common.locate.util.LogUtils;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class GeoCoderImpl implements GeoCoder,ResponseHandler<AddressResult> {
    public final static String MEITUAN_URL="https://apimobile.example/group/v1/city/latlng/";
    private HttpClient httpClient;
    /**
     * Overwritten by each network lookup before the URL is built.
     */
    private int tag=0;
    public GeoCoderImpl(HttpClient httpClient){
        this.httpClient=httpClient;
    }

    @Override
    public AddressResult getAddress(Location location) throws IOException {
        AddressResult result=null;
        if(location==null){
            LogUtils.d("GeoCoderImpl getAddress location is null");
            return result;
        }
        result=LocationAddressCache.getInstance().getAddress(location);
        if(result==null){
            result=getFromNet(location);
        }
        return result;
    }

    private AddressResult getFromNet(Location location) throws IOException {
        AddressResult result=new AddressResult();
        // Tag is 1 for the network or gps providers and 0 for any other, including a null
        // provider.
        if("network".equals(location.getProvider())
                ||
                "gps".equals(location.getProvider())
                ){
            tag=1;
        } else{
            tag=0;
        }
        // E.g. latitude 31.2 and longitude 121.5 from gps give the suffix 31.2,121.5?tag=1.
        String url=MEITUAN_URL+location.getLatitude()+","+location.getLongitude()+"?tag="+tag;
        try{
            result=httpClient.execute(new HttpGet(url),this);
            LocationAddressCache.getInstance().putAddress(location, result);
        }catch(IOException ioe){
            result.setErrorCode(2);
        }catch(Throwable throable){
            result.setErrorCode(1);
        }
        return result;
    }

    @Override
    public AddressResult handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
        LogUtils.d("Enter handle");
        AddressResult result=null;
        if(response==null||response.getEntity()==null){
            throw new IOException("entity is null");
        }
        // The non-200 IOException thrown below is caught by the Throwable branch and rethrown as a
        // new IOException carrying the same message.
        try{
            if (response.getStatusLine().getStatusCode() == 200) {
                String json = EntityUtils.toString(response.getEntity());
                JSONObject jsonObject=new JSONObject(json);
                // A top-level code other than 200 takes precedence over an error object; an error
                // object without a code falls back to 3, and one without a message gives an empty
                // detail.
                if(jsonObject.has("code") && jsonObject.getInt("code")!=200){
                    result=new AddressResult();
                    result.setErrorCode(3);
                }else if(jsonObject.has("error")){
                    result=new AddressResult();
                    JSONObject errorJson=jsonObject.getJSONObject("error");
                    result.setErrorCode(errorJson.has("code")?errorJson.getInt("code"):3);
                    result.setDetail(errorJson.has("message")?errorJson.getString("message"):"");
                }else {
                    // A missing key among data, city, province, district or detail raises
                    // JSONException and ends as code 3.
                    jsonObject=jsonObject.getJSONObject("data");
                    result=new AddressResult();
                    String city="";
                    if(TextUtils.isEmpty(jsonObject.getString("city"))){
                        city=jsonObject.getString("province");
                    }else{
                        city=jsonObject.getString("city");
                    }
                    if(city != null){
                        // Cuts at the last suffix character, dropping it and anything after it;
                        // e.g. a three-character name ending in it keeps two characters, while
                        // index 0 or an absent character leaves the name whole.
                        int index = city.lastIndexOf("市");
                        if( index > 0 && index < city.length()){
                            city = city.substring(0,index);
                        }
                    }
                    result.setCity(city);
                    result.setDistrict(jsonObject.getString("district"));
                    result.setDetail(jsonObject.getString("detail"));
                    result.setCityId(jsonObject.optInt("id",-2));
                    boolean cityOpen = jsonObject.optBoolean("isOpen",true);
                    if (!cityOpen) {
                        result.setErrorCode(4);
                    }
                }
            } else{
                throw new IOException("status is not 200");
            }
        }catch(JSONException jsonE){
            LogUtils.d("getFromNet JSONException: "+jsonE.getMessage());
            result=new AddressResult();
            result.setErrorCode(3);
        } catch(Throwable throwable){
            throw new IOException(throwable.getMessage());
        }
        return result;
    }

}
