/*
 * Runs a member face dialog that adds, updates or searches a face, depending on the action passed
 * in. When the host context is an Activity and a second display exists, a detection window opens
 * on that display. Its callback stores the captured image path and shows the header confirm
 * button. Confirming, or capture alone for SEARCH, reads the image file and starts a remote use
 * case whose observer chains the next step: an add leads to binding the face to the member, and a
 * search leads to a member lookup. Chains that succeed pass members to the finish listener and
 * dismiss; failures keep the dialog open and report on the second screen.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.baidu.aip.util.ImageUtil
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.placeorder.secscreen.SecScreenController
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.faceset.AddFaceUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.faceset.UpdateFaceUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.search.SearchFaceUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.GetMemberLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.MemberBindFaceUseCase
import com.pelvatix.mendianbao.v3.core.model.faceapi.AddFaceModel
import com.pelvatix.mendianbao.v3.core.model.faceapi.SearchFaceModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.bindface.BindFaceModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.AddFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.UpdateFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.search.SearchFaceParams
import com.pelvatix.mendianbao.v3.core.service.member.bindface.MemberBindFaceParams
import com.pelvatix.mendianbao.v3.core.service.member.query.GetMemberLstParams

import java.io.File
import java.util.UUID

/**
 * The update path and the bind step after an add both need member; without it they stop silently.
 * The listener gets one member after an update or a bind, and the filtered lookup result after a
 * search.
 */
class FaceOperateDialog(
        context: Context,
        private val action: OperateAction,
        private val member: MemberCardLstModel? = null,
        private val onOperateFinishListener: ((List<MemberCardLstModel>) -> Unit)? = null
) : Dialog(context, R.style.common_dialog) {

  private val baseContext: Context = context
  /**
   * The loading dialog and the use cases are lazy, so dismiss() can check isInitialized() and skip
   * any object that was never created.
   */
  private val loadingLazy = lazy { LoadingDialog(baseContext) }
  private val loading: LoadingDialog by loadingLazy
  /**
   * Read once at construction. The same group is used for add and update, and as a one-element
   * list for search.
   */
  private val groupId: String = App.service.basicData.shopInfo.groupID

  /**
   * Set only by the detection callback. It stays null when there is no second display, so every
   * action then stops in getBase64ImageData with a toast.
   */
  private var imagePath: String? = null
  private var detectDialog: FaceDetectDialog? = null

  // use cases
  private val addFaceLazy = lazy {
    App.service.create(::AddFaceUseCase)
  }
  private val updateFaceLazy = lazy {
    App.service.create(::UpdateFaceUseCase)
  }
  private val searchFaceLazy = lazy {
    App.service.create(::SearchFaceUseCase)
  }
  private val bindFaceLazy = lazy {
    App.service.create(::MemberBindFaceUseCase)
  }
  private val getMemberLazy = lazy {
    App.service.create(::GetMemberLstUseCase)
  }
  private val addFaceUseCase: AddFaceUseCase by addFaceLazy
  private val updateFaceUseCase: UpdateFaceUseCase by updateFaceLazy
  private val searchFaceUseCase: SearchFaceUseCase by searchFaceLazy
  private val bindFaceUseCase: MemberBindFaceUseCase by bindFaceLazy
  private val getMemberUseCase: GetMemberLstUseCase by getMemberLazy

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.dialog_member_face_operate)

    // Back key and outside taps are blocked, so the dialog only closes through dismiss(), which
    // disposes the use cases.
    setCancelable(false)
    setCanceledOnTouchOutside(false)

    init()
  }

  /**
   * Closes the detection window, the loading dialog if it is showing, and each use case that was
   * created, then calls the base dismiss. For example, after a search only the search and member
   * lookup cases are disposed.
   */
  override fun dismiss() {
    detectDialog?.dismiss()
    detectDialog = null

    if (loadingLazy.isInitialized() && loading.isShowing) {
      loading.dismiss()
    }
    if (addFaceLazy.isInitialized()) {
      addFaceUseCase.dispose()
    }
    if (updateFaceLazy.isInitialized()) {
      updateFaceUseCase.dispose()
    }
    if (searchFaceLazy.isInitialized()) {
      searchFaceUseCase.dispose()
    }
    if (bindFaceLazy.isInitialized()) {
      bindFaceUseCase.dispose()
    }
    if (getMemberLazy.isInitialized()) {
      getMemberUseCase.dispose()
    }
    super.dismiss()
  }

  private fun init() {
    initView()
    initDetect()
  }

  private fun initView() {
    findViewById<TextView>(R.id.tv_partial_dialog_header_title).apply {
      text = not(R.string.caption_member_face_detect)
    }
    // Hidden until a face is captured; the detection callback makes it visible again.
    findViewById<Button>(R.id.btn_partial_dialog_header_right).apply {
      visibility = View.GONE
    }
    findViewById<Button>(R.id.btn_partial_dialog_header_left).apply {
      setOnClickListener { dismiss() }
    }
    findViewById<Button>(R.id.btn_partial_dialog_header_right).apply {
      setOnClickListener {
        when (action) {
          OperateAction.ADD -> addFace()
          OperateAction.UPDATE -> updateFace()
          OperateAction.SEARCH -> searchFace()
        }
      }
    }
    findViewById<TextView>(R.id.tv_face_detect_tips).apply {
      text = not(R.string.caption_member_face_detecting)
    }
    findViewById<TextView>(R.id.tv_face_detect_tips).apply {
      setTextColor(ContextCompat.getColor(baseContext, R.color.theme_text_content))
    }
  }

  private fun initDetect() {
    // The Activity is needed below for its window manager's display rotation; any other context
    // gets no detection window.
    if (baseContext !is Activity) return
    // 多屏时，人脸识别窗口显示在第二个屏幕上
    val manager = App.context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
    manager?.displays?.also { displayArray ->
      if (displayArray.size <= 1) return
      detectDialog = FaceDetectDialog(
          App.context,
          displayArray[1],
          (baseContext as Activity).windowManager.defaultDisplay.rotation,
          {
            SecScreenController.renderMember(true, not(R.string.caption_member_face_detected_success))
            findViewById<TextView>(R.id.tv_face_detect_tips).apply {
              text = not(R.string.caption_member_face_detect_success)
            }
            findViewById<TextView>(R.id.tv_face_detect_tips).apply {
              setTextColor(ContextCompat.getColor(baseContext, R.color.mdui_green))
            }
            findViewById<ImageView>(R.id.iv_face_detected).apply {
              setImageURI(Uri.fromFile(File(it)))
            }
            findViewById<Button>(R.id.btn_partial_dialog_header_right).apply {
              visibility = View.VISIBLE
            }
            this@FaceOperateDialog.imagePath = it
            // A search starts as soon as a face is captured; add and update wait for the confirm
            // button.
            if(action == OperateAction.SEARCH) {
              searchFace()
            }
          }
      )
      // The detect dialog is built on App.context rather than an Activity, so it needs an overlay
      // window type. From Android O only TYPE_APPLICATION_OVERLAY is accepted for this. From
      // Android 11 (API 30) the presentation's own window context fixes its type, and another type
      // makes show() throw.
      if (Build.VERSION.SDK_INT >= 30) {
        // the presentation keeps the type its window context gives it
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        detectDialog?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
      } else {
        @Suppress("DEPRECATION")
        detectDialog?.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
      }
      try {
        // Set before show() so that a camera start failure reported by the detection dialog shows
        // a toast and closes this dialog.
        detectDialog?.onStartFailedListener = {
          ToastUtil.showNegativeIconToast(this.context, not(R.string.m_member_face_camera_start_failed))
          dismiss()
        }
        detectDialog?.show()
      } catch (ex: Exception) {
        Toast.makeText(this.context, R.string.msg_failed_to_init_sunmi_secsvcreen_pos, Toast.LENGTH_SHORT).show()
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
          val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
          intent.data = Uri.parse("package:${this.context.packageName}")
          this.context.startActivity(intent)
        }
      }
    }
  }

  private fun addFace() {
    val data = getBase64ImageData()
    if (data != null && data.invalidateImageData()) {
      // A random UUID with its hyphens removed (36 characters down to 32) becomes the user id in
      // the face group.
      val faceId = UUID.randomUUID().toString().replace("-", "")
      addFaceUseCase.execute(AddFaceObserver(), AddFaceParams(
              image = data,
              groupId = groupId,
              userId = faceId))
    }
  }

  private fun updateFace() {
    member ?: return
    // An update applies only to a member that already has a face bound; otherwise the tap does
    // nothing.
    if (!member.hasBindFace) return

    val data = getBase64ImageData()
    if (data != null && data.invalidateImageData()) {
      updateFaceUseCase.execute(UpdateFaceObserver(member), UpdateFaceParams(
              member = member,
              image = data,
              groupId = groupId))
    }
  }

  private fun searchFace() {
    val data = getBase64ImageData()
    if (data != null && data.invalidateImageData()) {
      searchFaceUseCase.execute(SearchFaceObserver(), SearchFaceParams(
              image = data,
              groupIdList = listOf(groupId)))
    }
  }

  /**
   * Runs after a successful add, using the user id returned by that add.
   */
  private fun bindFace(faceId: String) {
    member ?: return
    bindFaceUseCase.execute(BindFaceObserver(member, faceId), MemberBindFaceParams(
            customerID = member.customerID,
            faceID = faceId))
  }

  private fun getMember(faceId: String = "") {
    getMemberUseCase.execute(GetMemberObserver(), GetMemberLstParams(
            sourceType = "PC",
            faceID = faceId))
  }

  /**
   * Returns the raw bytes read by ImageUtil.readImageFile. Returns null after a toast when the
   * path is missing or reading throws.
   */
  private fun getBase64ImageData(): ByteArray? {
    if (imagePath.isNullOrEmpty()) {
      ToastUtil.showNegativeIconToast(baseContext, not(R.string.m_member_face_image_path_invalid))
      return null
    }

    val data: ByteArray

    try {
      val file = File(imagePath!!)
      data = ImageUtil.readImageFile(file)
    } catch (ex: Exception) {
      ToastUtil.showNegativeIconToast(baseContext, not(R.string.m_member_face_image_tobase64_failed))
      return null
    }

    return data
  }

  /**
   * True only for bytes that are non-null and non-empty; callers go ahead only when it returns
   * true.
   */
  private fun ByteArray?.invalidateImageData() = this != null && this.isNotEmpty()

  /**
   * Each observer shows the loading dialog on start and hides it on a result or an error. After an
   * error the dialog stays open, so the user can retry.
   */
  private inner class AddFaceObserver : DefaultObserver<AddFaceModel>() {
    override fun onStart() {
      super.onStart()
      loading.show()
    }

    override fun onNext(data: AddFaceModel) {
      super.onNext(data)
      loading.dismiss()
      // Chains to the bind step; the finish listener is called only after the bind succeeds.
      bindFace(data.userId)
    }

    override fun onError(throwable: Throwable) {
      super.onError(throwable)
      loading.dismiss()
      handleError(baseContext, throwable)
      SecScreenController.renderMember(false, not(R.string.m_member_face_add_faceset_failed))
    }
  }

  private inner class UpdateFaceObserver(private val member: MemberCardLstModel) : DefaultObserver<Boolean>() {
    override fun onStart() {
      super.onStart()
      loading.show()
    }

    override fun onNext(data: Boolean) {
      super.onNext(data)
      loading.dismiss()
      // The listener gets the member passed in; this observer does not change it.
      onOperateFinishListener?.invoke(listOf(member))
      dismiss()
    }

    override fun onError(throwable: Throwable) {
      super.onError(throwable)
      loading.dismiss()
      handleError(baseContext, throwable)
      SecScreenController.renderMember(false, not(R.string.m_member_face_update_faceset_failed))
    }
  }

  private inner class SearchFaceObserver : DefaultObserver<SearchFaceModel>() {
    override fun onStart() {
      super.onStart()
      loading.show()
    }

    override fun onNext(data: SearchFaceModel) {
      super.onNext(data)
      loading.dismiss()
      // Only a face returned by findQualifiedFace leads to a member lookup. Otherwise a no-match
      // message shows both here and on the second screen.
      data.findQualifiedFace()?.let { face ->
        getMember(face.userId)
      } ?: run {
        ToastUtil.showNegativeIconToast(baseContext, not(R.string.m_member_face_no_match_user))
        SecScreenController.renderMember(false, not(R.string.m_member_face_no_match_user))
      }
    }

    override fun onError(throwable: Throwable) {
      super.onError(throwable)
      loading.dismiss()
      handleError(baseContext, throwable)
      SecScreenController.renderMember(false, not(R.string.m_member_face_search_faceset_failed))
    }
  }

  private inner class BindFaceObserver(
          private val member: MemberCardLstModel, private val faceId: String
  ) : DefaultObserver<BindFaceModel>() {
    override fun onStart() {
      super.onStart()
      loading.show()
    }

    override fun onNext(data: BindFaceModel) {
      super.onNext(data)
      loading.dismiss()
      // Stores the new face id on the member object before handing it to the listener.
      member.faceID = faceId
      onOperateFinishListener?.invoke(listOf(member))
      dismiss()
    }

    override fun onError(throwable: Throwable) {
      super.onError(throwable)
      loading.dismiss()
      handleError(baseContext, throwable)
      SecScreenController.renderMember(false, not(R.string.m_member_face_bind_member_failed))
    }
  }

  private inner class GetMemberObserver : DefaultObserver<List<MemberCardLstModel?>>() {
    override fun onStart() {
      super.onStart()
      loading.show()
    }

    override fun onNext(data: List<MemberCardLstModel?>) {
      super.onNext(data)
      loading.dismiss()
      // Null entries are dropped, so the listener may receive an empty list.
      onOperateFinishListener?.invoke(data.filterNotNull())
      dismiss()
    }

    override fun onError(throwable: Throwable) {
      super.onError(throwable)
      loading.dismiss()
      handleError(baseContext, throwable)
      SecScreenController.renderMember(false, not(R.string.m_member_face_not_found_in_hll))
    }
  }

  /**
   * Selects which use case runs on the confirm button, and for SEARCH, on capture.
   */
  enum class OperateAction {
    ADD,
    UPDATE,
    SEARCH
  }
}
