# Run by Maven before compiling: unpacks the AARs that it copied to target/aar and target/aar-test
# onto the class paths, then makes R and the resource APK of src/main with Debian's aapt.
set -e
cd target
res= pk=
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && res="$res -S $d/res"
  pk=$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
for a in aar-test/*.aar; do
  unzip -qo $a classes.jar -d ${a%.aar}
  unzip -qo ${a%.aar}/classes.jar -d test-classes
done
mkdir -p gen
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -A ../src/main/assets \
  --extra-packages ${pk#:} -J gen -F res.apk
