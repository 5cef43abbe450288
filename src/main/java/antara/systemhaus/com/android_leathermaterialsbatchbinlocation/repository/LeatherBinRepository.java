/*
 * Declares two Retrofit POST endpoints; each sends its DTO as the request body and yields an
 * unexecuted Call whose response body is a RequestResult wrapping the same DTO type.
 */
package antara.systemhaus.com.android_leathermaterialsbatchbinlocation.repository;

import antara.systemhaus.com.android_leathermaterialsbatchbinlocation.domain.LeatherMaterialBinLocationDTO;
import antara.systemhaus.com.android_leathermaterialsbatchbinlocation.domain.VolumeRequestDTO;
import antara.systemhaus.com.base.request.retrofit.RequestResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LeatherBinRepository {

    /**
     * Path is relative, resolved against the Retrofit base URL.
     */
    @POST("leatherMaterialBinLocationController/transferInput")
    Call<RequestResult<LeatherMaterialBinLocationDTO>> transferInput(@Body LeatherMaterialBinLocationDTO leatherMaterialBinLocationDTO);

    @POST ("leatherMaterialBinLocationController/volumeInput")
    Call<RequestResult<VolumeRequestDTO>> volumeInput(@Body VolumeRequestDTO volumeRequestDTO);

}
