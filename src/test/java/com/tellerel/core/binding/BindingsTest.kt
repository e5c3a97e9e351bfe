/*
 * Inflates every binding class that sits beside AccountBinding and checks that each of its view
 * fields is bound. It then checks that variables set on a data binding reach their views.
 */
package com.tellerel.core.binding

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.ViewDataBinding
import com.tellerel.core.BR
import com.tellerel.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * AppTheme is applied so that layouts using theme attributes inflate as they do in the app.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun everyBindingInflatesItsLayoutAndFindsItsViews() {
        val folder = File(AccountBinding::class.java.getResource("AccountBinding.class")!!.toURI()).parentFile
        // Names containing $ belong to nested or anonymous classes, which are skipped.
        val inflated = folder.list()!!.filter { it.endsWith(".class") && !it.contains("$") }.mapNotNull { file ->
            val type = Class.forName("com.tellerel.core.binding." + file.removeSuffix(".class"))
            val inflate = type.declaredMethods.firstOrNull {
                it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java))
            } ?: return@mapNotNull null
            val binding = inflate.invoke(null, inflater)
            // Every public field of View or binding type must be non-null; a failure's message
            // names the class and the field.
            type.fields.filter { View::class.java.isAssignableFrom(it.type) || ViewDataBinding::class.java.isAssignableFrom(it.type) }
                .forEach { assertNotNull("${type.simpleName}.${it.name}", it.get(binding)) }
            type.simpleName
        }
        // Adding or removing a binding class with that inflate method changes this count.
        assertEquals(55, inflated.size)
    }

    @Test
    fun dataBindingsBindTheirVariables() {
        val settings = StandardSettingsBinding.inflate(inflater)
        assertTrue(settings is SettingsBinding)
        val item = settings.firstItem as BaseSwitchTextBinding
        item.setTitle("Wi-Fi")
        item.setVariable(BR.subtitle, "off")
        // Data binding applies variable changes on a later pass of the main looper, so idle runs
        // that pass before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(collectTexts(item.root).contains("Wi-Fi"))
        assertEquals("off", item.subtitleText.text.toString())
    }

    private fun collectTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { collectTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
