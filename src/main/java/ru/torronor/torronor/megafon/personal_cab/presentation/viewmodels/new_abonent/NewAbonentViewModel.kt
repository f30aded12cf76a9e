/*
 * Drives a new-subscriber order flow: it fetches numbers, tariffs and regions with offices from
 * the repository on the IO dispatcher. Each fetch reports through its own LiveData for data,
 * ReqStatus and error message. Screens fill the plain var fields and the three photo File
 * LiveData; confirmOrder then builds an OrderBody from them and sends it with the photos. Photos
 * are written as JPEG files to app-private storage and later found by name, either posted into the
 * matching File LiveData or decoded back to a bitmap.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.new_abonent

import android.app.Application
import android.content.Context.MODE_PRIVATE
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent.InternalStoragePhoto
import ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent.OrderBody
import ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent.RootNumber
import ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent.Tariff
import ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent.TariffRoot
import ru.torronor.torronor.megafon.personal_cab.data.models.region_and_offices.RegionAndOffices
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.new_abonent.DeliveryEnum
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.new_abonent.SetPhotoEnum
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class NewAbonentViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Created directly here, so each view model instance has its own repository.
     */
    private val personalCabRepository = PersonalCabRepository()

    private val _rootNumber = MutableLiveData<List<RootNumber>?>()
    val rootNumber: LiveData<List<RootNumber>?> get() = _rootNumber
    /**
     * Set to IN_PROCESS before the request and FINISHED after it, on success and failure alike.
     * Because postValue keeps only the latest pending value, a fast request may deliver only
     * FINISHED to observers.
     */
    val rootNumberReqStatus = MutableLiveData<ReqStatus>()
    val rootNumberErrorMessage = MutableLiveData<String?>()

    private val _tariffRoot = MutableLiveData<TariffRoot>()
    val tariffRoot: LiveData<TariffRoot> get() = _tariffRoot
    val tariffRootReqStatus = MutableLiveData<ReqStatus>()
    val tariffRootErrorMessage = MutableLiveData<String?>()

    private val _confirmResponse = MutableLiveData<String?>()
    val confirmResponse: LiveData<String?> get() = _confirmResponse
    val confirmReqStatus = MutableLiveData<ReqStatus>()
    val confirmError = MutableLiveData<String?>(null)
    val regionAndOffices = MutableLiveData<List<RegionAndOffices>>()
    val regionAndOfficesRequestStatus = MutableLiveData<ReqStatus>()
    val regionAndOfficesErrorMessage = MutableLiveData<String?>()

    /**
     * These plain fields are not observable; confirmOrder reads them once when it builds the
     * OrderBody.
     */
    var selectedTariff: Tariff? = null
    var selectedRegion: RegionAndOffices? = null

    /**
     * Starts as PICKUP, which confirmOrder sends as deliver = 1.
     */
    var delivery = MutableLiveData(DeliveryEnum.PICKUP)
    var phone: String? = null
    var phonePrice: String? = null
    var rtplId: String? = null
    var packId: String? = null
    var contactPhone: String? = null
    var officeId: Int? = null
    var officeAddress: String? = null
    /**
     * confirmOrder reads all three of these with !!, so each must hold a file before it is called.
     */
    var userPhotoFile = MutableLiveData<File?>(null)
    var frontPhotoFile = MutableLiveData<File?>(null)
    var backPhotoFile = MutableLiveData<File?>(null)


    fun requestRootNumbers(searchWord: String) {
        viewModelScope.launch(Dispatchers.IO) {
            rootNumberReqStatus.postValue(ReqStatus.IN_PROCESS)
            // Clears the error to an empty string, not null as the tariff and region requests do,
            // so observers must treat empty as "no error".
            rootNumberErrorMessage.postValue("")


            val searchResult = personalCabRepository.getSearchNumberResult(searchWord)


            if (searchResult.data != null){
                _rootNumber.postValue(searchResult.data)
                rootNumberErrorMessage.postValue("")
            } else{
                // On failure the list becomes empty rather than null, so an empty list means
                // either an error or no matches. Null appears only after clearNumbers.
                _rootNumber.postValue(emptyList())
                rootNumberErrorMessage.postValue(searchResult.errorMessage)
            }
            rootNumberReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun requestTariffRoot() {
        viewModelScope.launch(context = Dispatchers.IO) {
            tariffRootReqStatus.postValue(ReqStatus.IN_PROCESS)
            val rootTariff = personalCabRepository.getTariffRoot()
            if (rootTariff.data != null) {
                _tariffRoot.postValue(rootTariff.data!!)
                tariffRootErrorMessage.postValue(null)

            } else {
                // On failure _tariffRoot is not touched, so observers keep seeing the last
                // successful tariff tree.
                tariffRootErrorMessage.postValue(rootTariff.errorMessage)
            }
            tariffRootReqStatus.postValue(ReqStatus.FINISHED)

        }
    }


    fun requestRegionAndOffices(){
        viewModelScope.launch(context = Dispatchers.IO) {
            regionAndOfficesRequestStatus.postValue(ReqStatus.IN_PROCESS)
            val regions = personalCabRepository.getRegionAndOffices()
            if (regions.data != null) {
                regionAndOffices.postValue(regions.data!!)
                regionAndOfficesErrorMessage.postValue(null)
            } else {
                // As with tariffs, a failed request leaves the previous region list in place.
                regionAndOfficesErrorMessage.postValue(regions.errorMessage)
            }
            regionAndOfficesRequestStatus.postValue(ReqStatus.FINISHED)

        }

    }


    fun confirmOrder() {
        viewModelScope.launch(context = Dispatchers.IO) {
            confirmReqStatus.postValue(ReqStatus.IN_PROCESS)
            val body = OrderBody(
                phone = phone,
                phonePrice = phonePrice,
                rtplId = rtplId,
                packId = packId,
                contactPhone = contactPhone,
                officeId = officeId,
                officeAddress = officeAddress,
                // 1 - pickup, 2 - any other delivery option
                deliver = if (delivery.value == DeliveryEnum.PICKUP) 1 else 2
            )

            // Despite the names, these are the File objects themselves, passed to the repository
            // as they are. Reading value here sees only posts already delivered on the main
            // thread.
            val userPhotoBytes = userPhotoFile.value!!
            val frontPhotoBytes = frontPhotoFile.value!!
            val backPhotoBytes = backPhotoFile.value!!

            val confirm = personalCabRepository.confirmOrder(
                body = body,
                userPhoto = userPhotoBytes,
                frontPhoto = frontPhotoBytes,
                backPhoto = backPhotoBytes
            )
            if (confirm.data != null) {
                _confirmResponse.postValue(confirm.data)
                confirmError.postValue(null)
            } else {
                // The response is cleared on failure, so an earlier confirmation is not shown
                // alongside the new error.
                _confirmResponse.postValue(null)
                confirmError.postValue(confirm.errorMessage)
            }
            confirmReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun clearNumbers() {
        // Uses value instead of postValue, so this must be called on the main thread.
        _rootNumber.value = null
    }

    fun savePhotoToInternalStorage(fileName: String, bmp: Bitmap): Boolean {
        return try {
            getApplication<Application>().openFileOutput(fileName, MODE_PRIVATE).use { stream ->
                if (!bmp.compress(Bitmap.CompressFormat.JPEG, 20, stream)) {
                    throw IOException("Couldn't save bitmap.")
                }
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }


    fun loadPhotoFromInternalStorageAsFile(fileName: String, fileType: SetPhotoEnum) {
        viewModelScope.launch(Dispatchers.IO) {
            val files = getApplication<Application>().filesDir.listFiles()
            // Only readable regular files ending in ".jpg" are considered, so fileName must
            // include that extension to match.
            val file = files?.filter { it.canRead() && it.isFile && it.name.endsWith(".jpg") }
                ?.find { it.name == fileName }
            // If no file matches, nothing is posted, and the LiveData keeps any file it held
            // before.
            if (file != null) {
                when (fileType) {
                    SetPhotoEnum.USER_PHOTO -> userPhotoFile.postValue(file)
                    SetPhotoEnum.FRONT_PHOTO -> frontPhotoFile.postValue(file)
                    SetPhotoEnum.BACK_PHOTO -> backPhotoFile.postValue(file)
                    else -> {}
                }
            }
        }

    }


    /**
     * Uses the same name lookup as above but returns the decoded image instead of posting a File.
     * It returns null when no matching .jpg exists.
     */
    suspend fun loadPhotoFromInternalStorage(fileName: String): InternalStoragePhoto? {
        return withContext(Dispatchers.IO) {
            val files = getApplication<Application>().filesDir.listFiles()
            val file = files?.filter { it.canRead() && it.isFile && it.name.endsWith(".jpg") }
                ?.find { it.name == fileName }

            file?.readBytes()?.let{
                val bmp = BitmapFactory.decodeByteArray(it, 0, it.size)
                InternalStoragePhoto(fileName, bmp)
            }
        }
    }

    fun deletePhotoFromInternalStorage(fileName: String): Boolean {
        return try {
            // deleteFile returns false when nothing was removed, and any exception also becomes
            // false. The photo File LiveData fields are not cleared here.
            getApplication<Application>().deleteFile(fileName)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

}
