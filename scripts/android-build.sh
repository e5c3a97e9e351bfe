#!/usr/bin/env bash
# The Android steps of the Maven build (pom.xml runs them; there is no Gradle here).
#   main: unpack the AARs (jetifying those built against the old support library), link the app's and the
#         libraries' resources with Debian's aapt (R classes and target/app.ap_), compile Kotlin with the
#         kotlin-android-extensions plugin (synthetic views) and then Java, from src/main/java and stubs/java.
#   test: compile src/test/java (Kotlin and Java) against the app.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
T=$ROOT/target
TOOLS=$T/tools
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
RUNTIME=$T/runtime-classes   # library classes of the AARs, on the test class path (pom.xml)

# android-all keeps android.annotation.Nullable, which the SDK's android.jar hides from Kotlin: ignore it so
# that platform calls such as findViewById keep the platform types the sources were written against.
kotlinc() {
  local cp
  cp=$(ls "$TOOLS"/kotlin-compiler-embeddable-*.jar "$TOOLS"/kotlin-stdlib-*.jar "$TOOLS"/kotlin-script-runtime-*.jar \
    "$TOOLS"/kotlin-reflect-*.jar "$TOOLS"/kotlin-daemon-embeddable-*.jar "$TOOLS"/trove4j-*.jar "$TOOLS"/jna-*.jar \
    "$TOOLS"/annotations-*.jar | tr '\n' ':')
  java -Xmx3g -cp "$cp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 1.8 \
    -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:ignore -nowarn "$@"
}

# unpack <dir of aars> <out dir>: one folder per AAR; jetify the ones that reference android.support
# (never AndroidX or Material themselves, which keep such names for compatibility)
unpack() {
  local aar n d
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    n=$(basename "$aar" .aar); d=$2/$n
    [ -d "$d" ] && [ "$d" -nt "$aar" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    if [ -f "$d/classes.jar" ] && ! unzip -l "$d/classes.jar" | grep -c -E ' (androidx|com/google/android/material)/' > /dev/null \
      && unzip -p "$d/classes.jar" | grep -a -c 'android/support/' > /dev/null; then
      java -cp "$TOOLS/*" "$ROOT/scripts/Jetify.java" "$aar" "$T/$n-jetified.aar"
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$T/$n-jetified.aar" -d "$d"
    fi
  done
}

jars_of() { # class jars of the unpacked AARs in $1, colon-separated
  find "$1" -maxdepth 3 -name '*.jar' \( -path '*/libs/*' -o -name classes.jar \) | sort | tr '\n' ':'
}

main() {
  unpack "$T/aars" "$T/aar"
  local res=() pkgs=() d pkg
  for d in "$T"/aar/*/; do
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
      pkgs+=("$pkg")
    fi
  done
  rm -rf "$T/generated/r" "$T/r-classes" "$T/kotlin-classes" "$T/classes"
  mkdir -p "$T/generated/r" "$T/r-classes" "$T/kotlin-classes" "$T/classes"
  aapt package -f --auto-add-overlay -m -J "$T/generated/r" -F "$T/app.ap_" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I "$FRAMEWORK" \
    --min-sdk-version 21 --target-sdk-version 34
  javac -nowarn -encoding UTF-8 -d "$T/r-classes" $(find "$T/generated/r" -name R.java)

  local cp
  cp="$(cat "$T/main.classpath"):$(jars_of "$T/aar")$T/r-classes"
  local ext
  ext=$(ls "$TOOLS"/kotlin-android-extensions-*.jar)
  kotlinc -Xplugin="$ext" \
    -P plugin:org.jetbrains.kotlin.android:package=com.tellerel.core \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$ROOT/src/main/res" \
    -P plugin:org.jetbrains.kotlin.android:features=views \
    -cp "$cp" -d "$T/kotlin-classes" src/main/java stubs/java
  find src/main/java stubs/java -name '*.java' > "$T/java-sources.txt"
  javac -nowarn -encoding UTF-8 -proc:none -cp "$cp:$T/kotlin-classes" -d "$T/classes" @"$T/java-sources.txt"
  cp -r "$T/kotlin-classes/." "$T/r-classes/." "$T/classes/"
  [ -d stubs/resources ] && cp -r stubs/resources/. "$T/classes/"

  # Robolectric's binary resources, and the library classes that Maven leaves off the class path
  unpack "$T/test-aars" "$T/test-aar"
  rm -rf "$RUNTIME"; mkdir -p "$RUNTIME/com/android/tools"
  local jar
  for jar in $(jars_of "$T/aar" | tr ':' ' ') $(jars_of "$T/test-aar" | tr ':' ' '); do
    (cd "$RUNTIME" && unzip -q -o "$jar" -x 'META-INF/*' 2> /dev/null || true)
  done
  cat > "$RUNTIME/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=com.tellerel.core
EOF
}

tests() {
  [ -d src/test/java ] || return 0
  mkdir -p "$T/test-classes"
  local cp
  # test-parameter-injector (a run-time dependency of Robolectric) carries Kotlin 2 metadata kotlinc 1.7 can't read
  cp="$(tr ':' '\n' < "$T/test.classpath" | grep -v test-parameter-injector | tr '\n' ':')$RUNTIME:$T/classes"
  if [ -n "$(find src/test/java -name '*.kt')" ]; then
    kotlinc -cp "$cp" -d "$T/test-classes" src/test/java
  fi
  find src/test/java -name '*.java' > "$T/test-java-sources.txt"
  if [ -s "$T/test-java-sources.txt" ]; then
    javac -nowarn -encoding UTF-8 -proc:none -cp "$cp:$T/test-classes" -d "$T/test-classes" @"$T/test-java-sources.txt"
  fi
}

case "${1:-main}" in
  main) main ;;
  test) tests ;;
  *) echo "usage: $0 main|test" >&2; exit 2 ;;
esac
