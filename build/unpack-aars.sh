#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (Maven puts no AAR on a class path): their
# classes go to target/classes (androidx.test's, which only the tests use, to target/test-classes).
# Debian's aapt links their resources with the app's into target/app.ap_, which Robolectric loads,
# and writes each library's R class. The app's own R.java stays as written: public.xml pins its
# numbers, and this script checks them against aapt's table.
set -euo pipefail
t=target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=()
pkgs=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d="$t/aar-x/$name"
  unzip -qo "$aar" -d "$d"
  out="$t/classes"
  case "$name" in monitor-*|espresso-*) out="$t/test-classes" ;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out" -x 'META-INF/*'; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]:1}")
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I "$fw" \
  -S src/main/res "${res[@]}" -A src/main/assets -F "$t/app.ap_" -J "$t/generated-sources/r" \
  --custom-package "${pkgs[0]}" --extra-packages "$extra" --output-text-symbols "$t"

# Robolectric reads this to find the linked resources and the manifest.
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(pwd)/$t/app.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=alrolio.watch.anime.hd
PROPS

# Every number in R.java must be the one aapt gave (R.anim's is pinned as an attr alias).
awk 'FNR == NR { if ($1 == "int") table[$2 " " $3] = $4; next }
     /static final class/ { type = ($5 == "anim") ? "attr" : $5 }
     /static final int/ {
       value = sprintf("0x%08x", $7 + 0)
       if (table[type " " $5] != value) { print "R.java " type " " $5 " = " value ", aapt: " table[type " " $5]; bad = 1 }
     }
     END { exit bad }' "$t/R.txt" src/main/java/alrolio/watch/anime/hd/R.java
