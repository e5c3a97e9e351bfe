/*
 * Hosts the comment form. The inflated UserCommentBinding goes to CommentUtils.bindCommentForm,
 * which gets finish for both of its callbacks, so whichever one it calls closes this screen.
 */
package com.tellerel.core.activities

import android.os.Bundle
import com.tellerel.core.binding.UserCommentBinding
import com.tellerel.core.dialogs.CommentUtils

/**
 * Comments on the current game, the one whose id AppSession.getGameId() holds; the caller passes
 * no extras.
 */
class UserCommentActivity : BaseActivity() {
    private lateinit var binding: UserCommentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserCommentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        CommentUtils.bindCommentForm(this, binding, ::finish, ::finish)
    }
}
