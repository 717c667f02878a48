package com.pelvatix.mendianbao.v3.app.member

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.await
import com.pelvatix.mendianbao.v3.app.homeAfterLogin
import com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.faceset.AddFaceUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.faceset.DeleteFaceUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.faceset.DeleteUserUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.faceset.GetGroupListUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.search.SearchFaceUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.token.GetTokenUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.GetMemberLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.MemberBindFaceUseCase
import com.pelvatix.mendianbao.v3.core.interactor.exception.FaceApiRequestFailedException
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.AddFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.DeleteFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.DeleteUserParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.GetGroupListParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.search.SearchFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.token.GetTokenParams
import com.pelvatix.mendianbao.v3.core.service.member.bindface.MemberBindFaceParams
import com.pelvatix.mendianbao.v3.core.service.member.query.GetMemberLstParams
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 103 and 159: the face set of the shop's group (its groupID) on the Baidu face stand-in,
 * through the app's face and member use cases after a login, which fetches the face token and
 * groups (the face dialog itself needs a camera that detects a face, which the host has not).
 */
@RunWith(RobolectricTestRunner::class)
class FaceTest {

    private val server = ShopServer().start()
    /** Two camera pictures of different people (the stand-in tells faces by the picture). */
    private val picture = UUID.randomUUID().toString().toByteArray()
    private val otherPicture = UUID.randomUUID().toString().toByteArray()

    @Before
    fun setUp() {
        homeAfterLogin(server.port)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun search(image: ByteArray) =
        App.service.create(::SearchFaceUseCase).await(SearchFaceParams(image, listOf("1155")))

    private fun Result<*>.faceErrorCode() = (exceptionOrNull() as FaceApiRequestFailedException).code

    @Test
    fun job103AFaceEnrolledForAMemberFindsTheMemberAndAnotherFaceNoOne() {
        assertTrue(App.service.basicData.getHasFaceDetectRight())
        // As the face dialog does: add the face, bind it to the member; search, then look the member up.
        val faceId = UUID.randomUUID().toString().replace("-", "")
        assertEquals(faceId, App.service.create(::AddFaceUseCase).await(AddFaceParams(picture, "1155", faceId)).getOrThrow().userId)
        App.service.create(::MemberBindFaceUseCase).await(MemberBindFaceParams(faceId, "cu_1")).getOrThrow()
        // Enrolling the same face again finds it instead of adding it twice.
        assertEquals(faceId, App.service.create(::AddFaceUseCase).await(AddFaceParams(picture, "1155", "another")).getOrThrow().userId)

        val found = search(picture).getOrThrow().findQualifiedFace()!!.userId
        val members = App.service.create(::GetMemberLstUseCase).await(GetMemberLstParams(sourceType = "PC", faceID = found)).getOrThrow()
        assertEquals("cu_1", members.first()!!.customerID)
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
