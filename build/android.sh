#!/usr/bin/env bash
# Does the Android part of the build that Maven cannot: puts each AAR's classes on the class path
# and runs Debian's aapt, which makes R for the app and for every library (with the same ids) and
# the resources apk that Robolectric reads. Maven calls it with the target folder.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
res=(-S "$root/src/main/res")
packages=()

unpack() { # the AAR, the class folder its classes go to
  dir=$target/aars/unpacked/$(basename "$1" .aar)
  rm -rf "$dir"
  mkdir -p "$dir" "$2"
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
  done
}

for aar in "$target"/aars/main/*.aar; do
  unpack "$aar" "$target/classes"
  if [ -d "$dir/res" ]; then
    # aapt v1 rejects the <id name="x"/> form: "Found tag id where item is expected".
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
  fi
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
for aar in "$target"/aars/test/*.aar; do
  unpack "$aar" "$target/test-classes"
done

mkdir -p "$target/generated-sources/aapt"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/aapt" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" -F "$target/resources.ap_"
