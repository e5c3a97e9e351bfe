// Rewrites an AAR's android.support.* references to AndroidX with the served jetifier-processor
// (SmartRefreshLayout's AARs are built against the old support library). Usage: Jetify <in.aar> <out.aar>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) {
        // The processor is built from jetifier's bundled default mapping config.
        Processor processor = Processor.Companion.createProcessor(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, "latestReleased", null);
        // args[0] is the input AAR and args[1] the output, wrapped in one FileMapping, so each run
        // rewrites a single archive. With fewer than two arguments the array access throws here,
        // after the processor is already built.
        processor.transform(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true);
    }
}
