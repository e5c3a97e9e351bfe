package com.tellerel.core.activities

import android.os.Bundle
import com.gushenge.core.ToastUtils
import com.tellerel.core.api.local.session.AppSession
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.binding.UserCommentBinding
import com.tellerel.core.utils.CommonUtils

/**
 * Comments on the current game, the one whose id AppSession.getDeviceId() holds; the caller passes
 * no extras.
 */
class UserCommentActivity : BaseActivity() {
    private lateinit var binding: UserCommentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserCommentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.close.setOnClickListener {
            finish()
        }
        binding.btCommits.setOnClickListener {
            val content = binding.etContent.text.toString()
            if (content.isEmpty()) {
                ToastUtils.show("请输入评价内容")
                return@setOnClickListener
            }
            val body = CommonUtils.buildRequestBody(
                "gameId" to AppSession.getDeviceId(),
                "content" to content,
                "score" to binding.scaleRatingBar.rating
            )
            ApiRepository.publishContent(this, body) {
                ToastUtils.show("发表成功")
                finish()
            }
        }
    }
}
