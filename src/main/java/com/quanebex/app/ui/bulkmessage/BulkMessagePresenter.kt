/*
 * Drives composing and sending one message to many clients. The selected-client set starts from
 * the message's recipients. submitText, attachPhoto and attachVideo each validate the selection
 * and content, copy the selection into the message as recipients with a type, and ask the view to
 * confirm. confirmPreview rebinds the view model and sends through ChatRepo, showing the preview
 * on success. Media attached while no view is present is held until the next onAttachView, and a
 * sent flag makes any later attach show the preview again.
 */
package com.quanebex.app.ui.bulkmessage

import android.util.SparseArray
import com.quanebex.app.api.models.BulkMessage
import com.quanebex.app.api.models.ChatMessage
import com.quanebex.app.api.models.ChatMessageVideo
import com.quanebex.app.api.models.SimpleClient
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.AfaVideo
import com.quanebex.app.domain.BulkMessagePreview
import com.quanebex.app.domain.ChatRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.kotlin.valueList
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

class BulkMessagePresenter(private val user: User,
                           private var bulkMessage: BulkMessage,
                           private val chatRepo: ChatRepo) : MvpPresenter<BulkMessagePresenter.View>()
{
  interface View : MvpView
  {
    fun showErrorDialog()
    fun showConfirmation(user: User, bulkMessage: BulkMessage)
    fun bindViewModel(bulkMessageVM: BulkMessageVM)
    fun showSpinner()
    fun hideSpinner()
    fun closeScreen()
    fun showPreview(bulkMessage: BulkMessage)
    fun showEmptyMessageError()
    fun showServiceError(serviceError: ServiceError)
    fun updateSendState()
  }

  private val actionCounter = ActionCounter({ view?.showSpinner() }, { view?.hideSpinner() })
  /**
   * Keyed by each client's simpleUser id, so recipients sharing an id collapse to one entry.
   */
  private var selectedClients = SparseArray<SimpleClient>()
        .apply { bulkMessage.recipients.forEach { put(it.simpleUser.id, it) } }

  private var pendingVideo: AfaVideo? = null
  private var pendingPhoto: File? = null
  private var messageSent = false

  /**
   * Swaps in a new array object; a view model bound earlier still holds the previous one until the
   * next bindViewModel.
   */
  fun setSelectedClients(selectedClients: SparseArray<SimpleClient>)
  {
    this.selectedClients = selectedClients
  }

  fun refreshSendState() = view?.updateSendState() ?: Unit

  override fun onAttachView(view: View)
  {
    super.onAttachView(view)
    actionCounter.dispatchListener()
    view.bindViewModel(BulkMessageVM(bulkMessage.recipients, selectedClients, bulkMessage))
    // messageSent is never reset, so after a successful send every reattach goes straight back to
    // the preview.
    if (messageSent) view.showPreview(bulkMessage)

    // Held media is handled only after the view model is bound, so the dialog or confirmation has
    // a view to appear on. Clearing it afterwards stops a later attach from repeating it.
    pendingPhoto?.let {
      handlePhoto(it)
      pendingPhoto = null
    }

    pendingVideo?.let {
      handleVideo(it)
      pendingVideo = null
    }
  }

  /**
   * Only the text changes here; recipients and type are set by the submit paths.
   */
  fun setMessage(message: String) = run { bulkMessage = bulkMessage.copy(message = message) }

  private fun handlePhoto(imageFile: File)
  {
    if (selectedClients.size() == 0) view?.showErrorDialog()
    else
    {
      val messageFilePath = imageFile.path
      val recipientList =  selectedClients.valueList<SimpleClient>()
      // The image path is stored in the message field with type PHOTO, replacing any typed text.
      bulkMessage = bulkMessage.copy(
            recipients = recipientList,
            message = messageFilePath,
            messageType = ChatMessage.Type.PHOTO
      )
      view?.showConfirmation(user, bulkMessage)
    }
  }

  fun attachVideo(video: AfaVideo)
  {
    if (hasView()) handleVideo(video)
    else pendingVideo = video
  }

  fun attachPhoto(imageFile: File)
  {
    if (hasView()) handlePhoto(imageFile)
    else pendingPhoto = imageFile
  }

  private fun handleVideo(afaVideo: AfaVideo)
  {
    val videoPath = afaVideo.video.path
    val thumbnailPath = afaVideo.thumbnail.path
    val duration = afaVideo.videoDuration
    val width = afaVideo.videoWidth
    val height = afaVideo.videoHeight
    val cacheFilePathName = afaVideo.video.path
    val video = ChatMessageVideo(
          videoPath,
          thumbnailPath,
          duration,
          width,
          height,
          cacheFilePathName)

    // The video object is built first but is stored only when at least one client is selected;
    // typed text is left in message.
    if (selectedClients.size() == 0) view?.showErrorDialog()
    else
    {
      val recipientList =  selectedClients.valueList<SimpleClient>()
      bulkMessage = bulkMessage.copy(
            recipients = recipientList,
            video = video,
            messageType = ChatMessage.Type.VIDEO
      )
      view?.showConfirmation(user, bulkMessage)
    }
  }

  fun requestClose() = view?.closeScreen()

  fun submitText()
  {
    // Recipients are checked before text: with two clients selected and "  " typed, the
    // empty-message error is shown.
    if (selectedClients.size() == 0) view?.showErrorDialog()
    else if (bulkMessage.message.trim().isEmpty()) view?.showEmptyMessageError()
    else
    {
      val recipientList =  selectedClients.valueList<SimpleClient>()
      bulkMessage = bulkMessage.copy(
            recipients = recipientList,
            messageType = ChatMessage.Type.TEXT
      )
      view?.showConfirmation(user, bulkMessage)
    }
  }

  fun confirmPreview(bulkMessagePreview: BulkMessagePreview)
  {
    view?.bindViewModel(BulkMessageVM(bulkMessage.recipients, selectedClients, bulkMessage))
    sendMessage(bulkMessagePreview)
  }

  private fun sendMessage(bulkMessagePreview: BulkMessagePreview)
  {
    // Checks the recipients copied at submit time, not the live selection. The text check is
    // skipped when a video is set. A photo passes because its path is the message.
    if (bulkMessage.recipients.isEmpty()) view?.showErrorDialog()
    else
    {
      if (bulkMessage.message.trim().isEmpty() && (bulkMessage.video == null)) view?.showEmptyMessageError()
      else
      {
        // Trimming affects only the BulkMessage kept for the preview; the request sends
        // bulkMessagePreview unchanged.
        bulkMessage = bulkMessage.copy(message = bulkMessage.message.trim())
        chatRepo.sendBulkMessage(bulkMessagePreview)
              .observeOn(AndroidSchedulers.mainThread())
              .actionCounter(actionCounter)
              .subscribe({
                           view?.showPreview(bulkMessage)
                           messageSent = true
                         }, {
                           view?.showServiceError(ServiceError(ServiceError.Type.Reading, it))
                         })
      }
    }
  }
}
