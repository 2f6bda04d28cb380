package ua.callalin.stream.ui.logs

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.logs.LogsBinding
import app.session.CoroutineTask
import kotlinx.coroutines.launch
import logview.LogAdapter
import logview.LogViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Log viewer opened from the menu: the log lines of LogViewModel in a list.
 */
class LogsActivity : FragmentActivity() {

    lateinit var binding: LogsBinding

    val viewModel: Lazy<LogViewModel> = viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LogsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val adapter = LogAdapter()
        binding.recyclerView.adapter = adapter
        // Kind 7 collects the view model's lines into the adapter.
        lifecycleScope.launch { CoroutineTask(7, this@LogsActivity, adapter).invoke(null) }
    }
}
