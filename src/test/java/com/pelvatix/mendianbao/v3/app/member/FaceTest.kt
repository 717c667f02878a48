package com.pelvatix.mendianbao.v3.app.member

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Camera
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.await
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.homeAfterLogin
import com.pelvatix.mendianbao.v3.app.member.operation.dialog.FaceOperateDialog
import com.pelvatix.mendianbao.v3.app.says
import com.pelvatix.mendianbao.v3.app.shown
import com.pelvatix.mendianbao.v3.app.tab
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.app.sunmiT2
import com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.faceset.AddFaceUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.faceset.DeleteFaceUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.faceset.DeleteUserUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.faceset.GetGroupListUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.search.SearchFaceUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.token.GetTokenUseCase
import com.pelvatix.mendianbao.v3.core.interactor.exception.FaceApiRequestFailedException
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.AddFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.DeleteFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.DeleteUserParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.GetGroupListParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.search.SearchFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.token.GetTokenParams
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.io.FileOutputStream
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import standin.DeviceFiles

/**
 * Jobs 103 and 159: the face set of the shop's group (its groupID) on the Baidu face stand-in, after
 * a login, which fetches the face token and groups, on a Sunmi T2 (its second display shows the
 * camera's face dialog): the member tab's face dialogs, the camera seeing the stand-in camera's
 * picture, and the app's face use cases.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the face dialog shows the captured picture
class FaceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = ShopServer().start()
    private lateinit var home: HomeActivity
    /** Two camera pictures of different people (the stand-in tells faces by the picture). */
    private val picture = UUID.randomUUID().toString().toByteArray()
    private val otherPicture = UUID.randomUUID().toString().toByteArray()

    @Before
    fun setUp() {
        sunmiT2()
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        home = homeAfterLogin(server.port)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun search(image: ByteArray) =
        App.service.create(::SearchFaceUseCase).await(SearchFaceParams(image, listOf("1155")))

    private fun Result<*>.faceErrorCode() = (exceptionOrNull() as FaceApiRequestFailedException).code

    @Test
    fun job103AFaceEnrolledForAMemberFindsTheMemberAndAnotherFaceNoOne() {
        assertTrue(App.service.basicData.getHasFaceDetectRight())
        home.tab("会员")
        val tab = home.currentFragment!!.view!!
        tab.findViewById<EditText>(R.id.et_member_id).setText("8800001")
        tab.findViewById<View>(R.id.btn_search).performClick()
        until { tab.findViewById<View>(R.id.lin_member_info).visibility == View.VISIBLE }
        FileOutputStream(DeviceFiles.file(app, "camera.jpg")).use { // the member in front of the camera
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The dialog captures the face, then its confirm adds it and binds it to the member.
        tab.findViewById<View>(R.id.btn_bind_face).performClick()
        shown<FaceOperateDialog> { it.says(app.getString(R.string.caption_member_face_detect_success)) }
            .findViewById<View>(R.id.btn_partial_dialog_header_right).performClick()
        until { tab.findViewById<View>(R.id.btn_update_face).visibility == View.VISIBLE }

        tab.findViewById<View>(R.id.btn_left).performClick() // back from the card to the list
        tab.findViewById<View>(R.id.iv_face).performClick() // captures the face, searches it and looks the member up
        until { tab.findViewById<View>(R.id.lin_member_info).visibility == View.VISIBLE }
        assertTrue(tab.findViewById<TextView>(R.id.tv_value_member_card_no).text.contains("8800001"))
        assertEquals("222207", search(otherPicture).faceErrorCode())
    }

    @Test
    fun job159FacesAndUsersAreDeletedAndTheTokenNeedsTheAccountsKeys() {
        App.service.create(::AddFaceUseCase).await(AddFaceParams(picture, "1155", "u-159")).getOrThrow()
        val faceToken = search(picture).getOrThrow().faceToken
        assertTrue(App.service.create(::DeleteFaceUseCase).await(DeleteFaceParams("1155", "u-159", faceToken)).getOrThrow())
        assertEquals("222207", search(picture).faceErrorCode())
        assertTrue(App.service.create(::DeleteUserUseCase).await(DeleteUserParams("1155", "u-159")).getOrThrow())
        assertEquals("223103", App.service.create(::DeleteUserUseCase).await(DeleteUserParams("1155", "u-159")).faceErrorCode())
        assertTrue("1155" in App.service.create(::GetGroupListUseCase).await(GetGroupListParams()).getOrThrow())

        val refused = App.service.create(::GetTokenUseCase).await(GetTokenParams("bd-demo-key", "wrong"))
        assertEquals("invalid_client", refused.faceErrorCode())
        val token = App.service.create(::GetTokenUseCase).await(GetTokenParams("bd-demo-key", "bd-demo-secret")).getOrThrow()
        assertEquals(token.accessToken, App.service.faceApiClient.config.accessToken)
    }
}
