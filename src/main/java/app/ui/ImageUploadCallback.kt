/*
 * Runs after an internet check and, when the device is online, uploads a bitmap as a multipart
 * campaign submission. On a connection, onResult shows a spinner in the host fragment's root view
 * and then calls uploadImage; offline, it only shows a toast. uploadImage reads the token, user
 * and current child through AppUtils and turns each form value into a text part. It then writes
 * the bitmap to a file through the host and enqueues the Retrofit call with an
 * UploadResponseCallback bound to the same host.
 */
package app.ui

import android.graphics.Bitmap
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import app.api.ApiUtils.InternetCheckTask.InternetCheckCallback
import app.download.AppUtils
import app.network.ApiClient
import app.network.ApiService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Keeps the fragment whose view, activity and file helper the upload relies on, together with the
 * bitmap to send.
 */
class ImageUploadCallback
    (val host: DrawingFragment, // DrawingFragment reference
     val bitmap: Bitmap
) : InternetCheckCallback {


    override fun onResult(isConnected: Boolean) {
        if (isConnected) {
            // If the user has internet, then show loading and submit campaign.
            Log.d("mKiddo","showLoading")
            // The loading indicator (the one DrawingFragment.hideLoading hides) is shown before the
            // request is built, so it already shows while the bitmap is written to disk.
            AppUtils.showLoader(host.rootView.findViewById<ImageView>(R.id.spinner_two))
            Log.d("mKiddo","uploadImage")
            uploadImage()
        } else {
            // On this path nothing is sent and no loader is shown.
            Toast.makeText(host.activity, "No internet connection found", Toast.LENGTH_SHORT).show()
        }
    }

    private fun uploadImage() {


        // Now prepare the data to submit to server.

        // Get token first
        val accessToken = AppUtils.getTokenInfo(host.activity).accessToken

        // Each text field becomes its own part holding the literal string, all with the same
        // multipart media type.
        val appVersion = "mKiddo_v:2.6.4".toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val device = "app".toRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The store part carries the user's id as text, and the next part carries the current
        // child's id.
        val store = AppUtils.getUserInfo(host.activity).id.toString().toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val childId = AppUtils.getCurrentChild(host.activity).childId.toString().toRequestBody("multipart/form-data".toMediaTypeOrNull())

        // Hard coded values
        val sectionId = "630".toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val prizeId = "1071".toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val productId = "1071".toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val shareOption = "OPEN_CANVAS".toRequestBody("multipart/form-data".toMediaTypeOrNull())

        val utmSource = "639_38652349892".toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val utmTerm = "".toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val utmMedium = "639_6785764".toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val utmCampaign = "639_7786874543".toRequestBody("multipart/form-data".toMediaTypeOrNull())

        // Save the bitmap to a file named after the timestamp
        val timestamp = System.currentTimeMillis().toString()
        // The timestamp names both the saved file and, with ".jpg" appended, the filename sent in
        // the part.
        val file = host.saveBitmapToFile(bitmap, timestamp)
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The server receives the image under the form field name "file".
        val filePartBody = MultipartBody.Part.createFormData("file", "$timestamp.jpg", requestBody)

        // Every argument after the token is a part of the same type, so a swapped order would
        // still compile; the order must follow submitCampaign's parameters.
        val call = ApiClient.getRetrofit(host.activity)
                .create(ApiService::class.java)
                .submitCampaign(
                        accessToken,
                        appVersion,
                        device,
                        store,
                        childId,
                        sectionId,
                        prizeId,
                        productId,
                        shareOption,
                        utmSource,
                        utmTerm,
                        utmMedium,
                        utmCampaign,
                        filePartBody
                )
        // The call runs asynchronously, so uploadImage returns at once, and the result goes to
        // UploadResponseCallback with the same host.
        call.enqueue(UploadResponseCallback(host))
    }


}
