#!/usr/bin/env bash
# The Android steps of the build that Maven has no plugin for (run by maven-antrun-plugin in generate-sources):
#  1. target/src-main: src/main/java less the files named in not-built.txt and the first commit's R.java files
#     (aapt writes every R class from src/main/res);
#  2. the AndroidX AARs that maven-dependency-plugin copied to target/aars: classes into target/classes,
#     res/ folders kept for aapt;
#  3. aapt: target/resources.ap_ and the R classes in target/generated-sources/r;
#  4. com/android/tools/test_config.properties, which tells Robolectric where the resources and manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. sources
rm -rf "$T/src-main"
mkdir -p "$T/src-main"
find src/main/java -type f \( -name '*.kt' -o -name '*.java' \) ! -name R.java | sort > "$T/all-sources.txt"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' not-built.txt | sort -u > "$T/not-built.sorted"
comm -23 "$T/all-sources.txt" "$T/not-built.sorted" | sed 's|^src/main/java/||' > "$T/built-sources.txt"
tar -C src/main/java -cf - -T "$T/built-sources.txt" | tar -C "$T/src-main" -xf -

# 2. AARs
rm -rf "$T/aar"
mkdir -p "$T/aar" "$T/classes"
res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF'
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Debian's aapt reads <item type="id"/> but not the <id/> short form
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# the R classes that the code imports besides the app's own package
packages+=(com.b.w.mobile.ui.core com.b.w.mob.ui.home com.luck.picture.lib com.b.w.mobile.ui.ui_train com.b.w.mobile.ui.flop com.fucg.piaoghuh com.b.w.mobile.ui.recall com.b.w.mobile.ui.qaresources com.b.w.mobile.ui.pwheel com.dravorio.mobile.ui.crossword com.b.w.mobile.ui.gchat)
packages+=(com.app.mob.ui.noviceaward)
packages+=(com.app.mob.ui.musictimer)
packages+=(app.ui.core)
packages+=(neo.android.tjb)
extra=$(IFS=:; echo "${packages[*]}")

# 3. aapt
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  --auto-add-overlay --extra-packages "$extra" -I "$FRAMEWORK" \
  -F "$T/resources.ap_" -J "$T/generated-sources/r"

# 4. Robolectric's test config
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=neo.android.ctscroge.tjb
EOF
